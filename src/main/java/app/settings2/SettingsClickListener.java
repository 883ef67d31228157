/*
 * Turns a choice in a backup dialog into a calendar notes backup. Item 0 opens a folder picker and
 * backs up into the chosen folder without sharing. Item 1 backs up into a cache subfolder and
 * marks it for sharing. Other indexes do nothing. Each path shows loading and first migrates notes
 * to Room unless the stored preference says that is done.
 */
package app.settings2;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity;

import app.prefs.PreferenceUtils;
import folderpicker.FolderChooser;

public final class SettingsClickListener implements DialogInterface.OnClickListener {

    public final SettingsActivity activity;

    public SettingsClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i != 0) {
            if (i == 1) {
                this.activity.sharingBackup = true;
                this.activity.showLoading();
                // The target is the app cache directory plus "/CalendarNotes", rebuilt on each
                // click.
                String directory = this.activity.getContext().getCacheDir().getAbsolutePath() + "/CalendarNotes";
                // The preference defaults to false, so when nothing is stored the migration runs
                // before the backup.
                if (!PreferenceUtils.getBoolean(this.activity, "HasMigratedToCalendarNotesRoomData", false)) {
                    this.activity.getViewModel().migrateCalendarNotesToRoomThenBackup(directory);
                } else {
                    this.activity.getViewModel().createCalendarNotesRoomBackup(directory);
                }
            }
        } else {
            // The chosen folder gets the backup, which is not shared.
            FolderChooser.show(this.activity, folderPath -> {
                // This is set inside the picker callback, so sharingBackup changes only once a
                // folder is actually chosen.
                this.activity.sharingBackup = false;
                this.activity.showLoading();
                if (!PreferenceUtils.getBoolean(this.activity, "HasMigratedToCalendarNotesRoomData", false)) {
                    this.activity.getViewModel().migrateCalendarNotesToRoomThenBackup(folderPath);
                } else {
                    this.activity.getViewModel().createCalendarNotesRoomBackup(folderPath);
                }
            });
        }
    }
}
