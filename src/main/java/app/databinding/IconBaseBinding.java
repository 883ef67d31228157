/*
 * Holds the ItemViewModel that the discover list's footer binds against.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.discovery.ItemViewModel;

/** Base of the discover list's footer binding (layout item_discovery_simplified_footer). */
public abstract class IconBaseBinding extends ViewDataBinding {

    public ItemViewModel viewModel;

    public IconBaseBinding(View root, Object bindingComponent) {
        // The arguments reach ViewDataBinding in the reverse order, with one observed field.
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(ItemViewModel viewModel);
}
