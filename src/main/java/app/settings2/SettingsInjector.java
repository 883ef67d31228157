/*
 * Runs the settings activity's injection step once a context becomes available. The activity's
 * injected flag lets it run only once, and the activity's generated component, cast to
 * SettingsCallback, then applies the settings changes.
 */
package app.settings2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velrobex.yunocalendar.revamp.ui.settings.Hilt_SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

public final class SettingsInjector implements OnContextAvailableListener {

    public final Hilt_SettingsActivity activity;

    public SettingsInjector(final Hilt_SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // Setting the flag before the callback means any later context event returns straight
            // away.
            activity.injected = true;
            // The component must implement SettingsCallback, or this cast throws.
            SettingsCallback settingsCallback = (SettingsCallback) activity.generatedComponent();
            // The injected instance must be a SettingsActivity
            SettingsActivity settingsActivity = (SettingsActivity) activity;
            settingsCallback.applySettingsChanges();
        }

    }
}
