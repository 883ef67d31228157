/*
 * Keeps the views of a card that shows one device-calendar event, plus the event bound to it, on
 * top of ViewDataBinding's binding machinery.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.calendarevents.NcCalendarEventItem;

/** Holds the views of a device-calendar event card; the concrete binding fills them from mEvent. */
public abstract class CalendarEventCardBindingBase extends ViewDataBinding {
    public final CardView cardView;
    public final TextView description;
    public final TextView openTimeView;
    public final TextView titleView;
    /**
     * Holds the event the card shows; it stays null until it is assigned.
     */
    public NcCalendarEventItem mEvent;

    public CalendarEventCardBindingBase(Object bindingComponent, View root, CardView cardView,
            TextView description, TextView openTimeView, TextView titleView) {
        // The 4 is the count of observed local fields passed to ViewDataBinding, that is,
        // observable values the layout's expressions watch.
        super(bindingComponent, root, 4);
        this.cardView = cardView;
        this.description = description;
        this.openTimeView = openTimeView;
        this.titleView = titleView;
    }

    public abstract void setEvent(NcCalendarEventItem event);
}
