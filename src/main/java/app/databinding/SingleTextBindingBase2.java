/*
 * Base for bindings that show one MonthLabelHolder in a single TextView, with one observable slot
 * for its label and setItem left to subclasses such as TextItemBinding2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calendar2.MonthLabelHolder;

public abstract class SingleTextBindingBase2 extends ViewDataBinding {
    public static final int textIndex = 0;
    public MonthLabelHolder item;
    public final TextView textView;

    public SingleTextBindingBase2(Object _bindingComponent, View root, TextView textView) {
        super(_bindingComponent, root, 1);
        this.textView = textView;
    }

    public abstract void setItem(MonthLabelHolder term);
}
