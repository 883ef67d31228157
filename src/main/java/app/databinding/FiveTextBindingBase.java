/*
 * Base for bindings that show a SolarTermItem across five text views; it stores the views and
 * leaves setTerm, and how the term reaches them, to subclasses such as SolarTermCardBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import solarterms.SolarTermItem;

public abstract class FiveTextBindingBase extends ViewDataBinding {
    public SolarTermItem term;
    public final TextView dateView;
    public final TextView weekdayView;
    public final TextView lunarView;
    public final TextView yearView;
    public final TextView monthView;
    public static final int termIndex = 0;


    public abstract void setTerm(SolarTermItem term);

    public FiveTextBindingBase(Object _bindingComponent, View root, TextView dateView, TextView weekdayView, TextView lunarView, TextView yearView, TextView monthView) {
        // Five observable slots are reserved, one for each text field a subclass registers.
        super(_bindingComponent, root, 5);
        this.dateView = dateView;
        this.weekdayView = weekdayView;
        this.lunarView = lunarView;
        this.yearView = yearView;
        this.monthView = monthView;
    }
}
