package app.settings;

import android.content.DialogInterface;

/**
 * Dismissing the calendar settings dialog triggers no refresh or state change.
 */
public final class CalendarSettingsDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed
    }


}
