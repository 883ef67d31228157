/*
 * Runs the calendar settings activity's injection step when a context becomes available. The
 * activity's injected flag makes the step run once, and the activity's generated component, cast
 * to CalendarSettingsCallback, then applies the calendar settings.
 */
package app.settings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.calendarsettings.Hilt_CalendarSettingsActivity;

public final class CalendarSettingsInjector implements OnContextAvailableListener {

    public final Hilt_CalendarSettingsActivity activity;

    public CalendarSettingsInjector(final Hilt_CalendarSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // The flag is raised before the callback, so a second context event returns without
            // injecting again.
            activity.injected = true;
            // The generated component must implement CalendarSettingsCallback, otherwise this cast
            // throws ClassCastException.
            CalendarSettingsCallback calendarSettingsCallback = (CalendarSettingsCallback) activity.generatedComponent();
            // The injected instance must be a CalendarSettingsActivity
            CalendarSettingsActivity calendarSettingsActivity = (CalendarSettingsActivity) activity;
            calendarSettingsCallback.applyCalendarSettings();
        }


    }
}
