/*
 * Keeps the four views of one home event card row and the event item it shows, for a subclass that
 * binds them. The constructor reserves four local observable fields. setEvent is abstract, so each
 * subclass decides how an event reaches mEvent and the views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.calendar.home.EventItemViewModel;

/** Base of the home events card's row binding (layout item_calendar_event_home). */
public abstract class CalendarEventItemBindingBase extends ViewDataBinding {

    public final CardView cardView;
    public final TextView dateView;
    public final TextView dayLabelView;
    public final TextView titleView;
    public EventItemViewModel mEvent;

    public CalendarEventItemBindingBase(Object bindingComponent, View root, CardView cardView, TextView dateView,
            TextView dayLabelView, TextView titleView) {
        // Four local observable fields, ids 0 to 3, are available to the subclass.
        super(bindingComponent, root, 4);
        this.cardView = cardView;
        this.dateView = dateView;
        this.dayLabelView = dayLabelView;
        this.titleView = titleView;
    }

    public abstract void setEvent(EventItemViewModel event);
}
