package app.settings2;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity.DirectoryPickerFallbackCallback;

import app.prefs.PreferenceUtils;
import app.helper.DialogHelper;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Item 0 opens the directory picker and item 1 backs up locally. Any other index is
        // ignored.
        if (i != 0) {
            if (i == 1) {
                this.activity.isLocalBackup = true;
                this.activity.showLoading();
                // The local backup goes into a CalendarNotes folder under the app cache directory.
                String directory = this.activity.getActivityContext().getCacheDir().getAbsolutePath() + "/CalendarNotes";
                // Until the migration flag is set, notes are exported from the legacy store.
                if (!PreferenceUtils.getBoolean(this.activity, "HasMigratedToCalendarNotesRoomData", false)) {
                    this.activity.getViewModel().exportLegacyNotes(directory);
                } else {
                    this.activity.getViewModel().exportNotes(directory);
                }
            }
        } else {
            DialogHelper.showDirectoryPicker(this.activity, new DirectoryPickerFallbackCallback(this.activity));
        }
    }
}
