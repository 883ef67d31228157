/*
 * Injects the calendar events screen once, when its context first becomes available. The injected
 * flag on the activity keeps a repeated context callback from injecting again.
 */
package events;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.calendarevents.Hilt_CalendarEventsActivity;

import discovery2.Injectable;

/** Runs the calendar events screen's one-time injection; its view model comes from the factories. */
public final class CalendarEventsInjector implements OnContextAvailableListener {
    /**
     * The activity whose flag and component are used on each callback.
     */
    public final Hilt_CalendarEventsActivity<?, ?> activity;

    public CalendarEventsInjector(Hilt_CalendarEventsActivity<?, ?> activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a nested or repeated callback finds it already
        // true.
        if (!activity.injected) {
            activity.injected = true;
            ((Injectable) activity.generatedComponent()).inject();
        }
    }
}
