/*
 * Abstract base for a binding that shows one TextView and holds a SeparatorViewModel; subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.calendarevents.SeparatorViewModel;

public abstract class SingleTextBindingBase extends ViewDataBinding {

    public static final int defaultId = 0;
    public final TextView textView;
    public SeparatorViewModel mViewModel;

    public SingleTextBindingBase(Object bindingComponent, View root, TextView textView) {
        // The 1 reserves a single observable slot for subclasses.
        super(bindingComponent, root, 1);
        this.textView = textView;
    }
    public abstract void setViewModel(SeparatorViewModel viewModel);
}
