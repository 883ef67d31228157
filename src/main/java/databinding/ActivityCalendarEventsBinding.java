package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding.CalendarEventsBinding;

/**
 * Binding of layout/activity_calendar_events (the portrait screen). It holds the same views under
 * the same ids and tags as the landscape layout, so the landscape binding's work is its own.
 */
public class ActivityCalendarEventsBinding extends CalendarEventsBinding {
    public ActivityCalendarEventsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
