/*
 * When the settings dialog closes, refreshes the view model's localized state and posts a sticky
 * UpdateDrawerHeaderEvent on the default EventBus.
 */
package app.settings2;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {

    public final SettingsActivity activity;

    public SettingsDismissListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.getViewModel().refreshLocalizedState();
        // A sticky event is kept by EventBus, so a subscriber that registers later still receives
        // the latest one.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new UpdateDrawerHeaderEvent());
    }
}
