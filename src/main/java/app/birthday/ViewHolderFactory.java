/*
 * Makes the view holder for a list's empty-state row. The row shows fixed layout text and carries
 * no item data.
 */
package app.birthday;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.binding2.EmptyLayoutBinding;
import com.velrobex.thailandcalendar.R;
import ui.base.ItemViewHolder;

/**
 * Builds a list's empty-state row (a message, no reload button).
 */
public final class ViewHolderFactory {

    public static ItemViewHolder create(ViewGroup parent) {
        // `attachToParent` is false because the list attaches the row itself; the parent only
        // supplies the layout params.
        EmptyLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_empty_view_without_reload, parent, false);
        return new ItemViewHolder<Object>(binding.getRoot()) {
            // Binding does nothing, since the row has no per-item content.
            @Override
            public void bindItem(int position, Object item) {
            }
        };
    }
}
