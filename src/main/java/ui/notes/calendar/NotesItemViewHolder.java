/*
 * Holder for note rows. Each bind wraps the CalendarNotes2 at its position in a new
 * NotesItemViewModel, built from the context, listener and locale stored at creation, and sets it
 * on the data binding.
 */
package ui.notes.calendar;

import android.content.Context;

import app.databinding.CalendarEventBindingBase;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import ui.base.ItemViewHolder;

public final class NotesItemViewHolder extends ItemViewHolder {
    public static final int viewType = 0;

    public CalendarEventBindingBase binding;
    public Context context;
    public NotesItemViewModel.ReminderField listener;
    public String locale;

    public NotesItemViewHolder(CalendarEventBindingBase binding, Context context, NotesItemViewModel.ReminderField listener, String locale){
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;
        this.listener = listener;
        this.locale = locale;
    }

    @Override
    public final void bindItem(final int position, Object item) {
        // The cast requires the adapter to pass a CalendarNotes2, otherwise ClassCastException.
        CalendarNotes2 calendarNote = (CalendarNotes2) item;
        NotesItemViewModel viewModel = new NotesItemViewModel(calendarNote, position, listener, context, locale);

        binding.setViewModel(viewModel);
        // Evaluates the bindings at once rather than on the next frame, so the row shows the new
        // values before layout.
        binding.executePendingBindings();
    }

}
