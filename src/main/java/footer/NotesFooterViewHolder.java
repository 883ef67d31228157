/*
 * Holds the binding, context and listener for the notes list's footer row. Its bindItem does
 * nothing, so the row shows whatever the layout itself defines.
 */
package footer;

import android.content.Context;

import app.databinding.DiscoveryDetailBinding;
import ui.notes.calendar.NotesItemViewModel;
import ui.base.ItemViewHolder;

/**
 * The notes list's last row: the footer view, which binds no data.
 */
public final class NotesFooterViewHolder extends ItemViewHolder<Object> {

    public final DiscoveryDetailBinding binding;
    public final Context context;
    public final NotesItemViewModel.ReminderField listener;

    public NotesFooterViewHolder(DiscoveryDetailBinding binding, Context context, NotesItemViewModel.ReminderField listener) {
        // The binding's root becomes the item view the list recycles.
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Intentionally empty: the footer shows no per-item data, so rebinding it changes nothing.
     */
    @Override
    public void bindItem(int position, Object item) {
    }
}
