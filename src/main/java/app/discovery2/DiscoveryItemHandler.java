/*
 * Holder that wraps each DiscoverySimplified item, together with the title fixed at construction,
 * in a DataModel and binds it into a TextViewBinding.
 */
package app.discovery2;

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified;

import app.databinding.TextViewBinding;

import ui.base.ItemViewHolder;

public final class DiscoveryItemHandler extends ItemViewHolder {
    public static final int defaultIndex = 0;
    public TextViewBinding binding;
    public String title;

    public DiscoveryItemHandler(TextViewBinding binding2, String title2) {
        super(binding2.getRoot());
        this.binding = binding2;
        this.title = title2;
    }

    @Override
    public final void bindItem(int position, Object item) {
        // The position is unused; an item that is not a DiscoverySimplified throws
        // ClassCastException.
        this.binding.setViewModel(new DataModel((DiscoverySimplified) item, this.title));
        // Applies the binding now rather than on the next frame, so the view shows this item
        // before it is drawn.
        this.binding.executePendingBindings();
    }
}
