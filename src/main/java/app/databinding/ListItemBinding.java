package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.festive.ActionHolder;

/**
 * List item base. The subclass's setViewModel decides how the ActionHolder is applied.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public ActionHolder viewModel;

    public abstract void setViewModel(ActionHolder actionHolder);

    public ListItemBinding(Object obj, View view) {
        super(0, view, obj);
    }
}
