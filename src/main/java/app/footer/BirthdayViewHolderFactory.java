/*
 * Inflates list_item_empty_view without attaching it, because the list adds the row itself. It
 * then sets a FooterView that carries the listener as the binding's model.
 */
package app.footer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.binding2.ButtonLayoutBinding;
import com.velrobex.thailandcalendar.R;
import footer.FooterView;
import ui.base.ItemViewHolder;

/**
 * Builds a list's footer row: the empty-state view whose button calls the listener.
 */
public final class BirthdayViewHolderFactory {

    public static ItemViewHolder create(ViewGroup parent, FooterView.BirthdayActionListener listener) {
        ButtonLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_empty_view, parent, false);
        FooterView model = new FooterView();
        model.buttonListener = listener;
        binding.setModel(model);
        // bindItem does nothing, so the row shows only what was bound when it was built, and the
        // same listener stays for the life of the holder.
        return new ItemViewHolder<Object>(binding.getRoot()) {
            @Override
            public void bindItem(int position, Object item) {
            }
        };
    }
}
