package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import textitem.TextItemViewModel;

/** Base of a binding that shows one title line from a TextItemViewModel. */
public abstract class TitleBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public TextItemViewModel viewModel;

    protected TitleBaseBinding(Object bindingComponent, View root, TextView titleView) {
        super(bindingComponent, root, 1);
        this.titleView = titleView;
    }

    public abstract void setViewModel(TextItemViewModel viewModel);
}
