/*
 * Binds one event row. bindItem casts the item to a calendar event, builds its view model with the
 * stored context and locale, and sets it on the row binding. It then executes pending bindings at
 * once, so the row is filled before it is drawn.
 */
package app.calendar.home;

import android.content.Context;

import com.velrobex.calendar2u.data.model.NcCalendarEvent;

import databinding.CalendarEventItemBindingBase;

import java.util.Locale;

import ui.base.ItemViewHolder;

public final class EventViewHolder extends ItemViewHolder {

    public static final int TYPE_EVENT = 0;

    public CalendarEventItemBindingBase binding;

    public Context context;

    public Locale locale;

    public EventViewHolder(CalendarEventItemBindingBase b, Context context) {
        super(b.getRoot());
        this.binding = b;
        this.context = context;
        // Starts null and is passed as it stands to each view model.
        this.locale = null;
    }

    @Override
    public final void bindItem(int position, Object item) {
        NcCalendarEvent calendarEvent = (NcCalendarEvent) item;
        EventItemViewModel eventItemViewModel = new EventItemViewModel(context, locale, calendarEvent, position, null);
        binding.setEvent(eventItemViewModel);
        binding.executePendingBindings();
    }

}
