/*
 * Holds typed references to the image view and nine text labels of an almanac-day layout, plus the
 * AlmanacDayViewModel they are bound to. Storing that view model is left to a concrete subclass,
 * which must implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import almanac.AlmanacDayViewModel;

public abstract class AlmanacDayBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_POSITION = 0;

    public final ImageView imageView;
    public final TextView textLabel1;
    public final TextView textLabel2;
    public final TextView textLabel3;
    public final TextView textLabel4;
    public final TextView textLabel5;
    public final TextView textLabel6;
    public final TextView textLabel7;
    public final TextView textLabel8;
    public final TextView textLabel9;
    public AlmanacDayViewModel viewModel;

    public AlmanacDayBaseBinding(Object bindingComponent, View root, ImageView imageView, TextView textLabel1, TextView textLabel2, TextView textLabel3, TextView textLabel4, TextView textLabel5, TextView textLabel6, TextView textLabel7, TextView textLabel8, TextView textLabel9) {
        // The third argument reserves nine local observable slots, so a subclass's
        // updateRegistration calls must use slot ids 0 to 8.
        super(bindingComponent, root, 9);
        this.imageView = imageView;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
    }

    public abstract void setViewModel(AlmanacDayViewModel viewModel);
}
