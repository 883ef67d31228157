/*
 * Abstract data binding exposing an ItemViewModel; subclasses implement setViewModel, and it
 * declares one observable local field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.discovery.ItemViewModel;

public abstract class ItemBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public ItemViewModel viewModel;

    public abstract void setViewModel(ItemViewModel itemViewModel);

    public ItemBinding(View view, Object obj) {
        super(obj, view, 1);
    }
}
