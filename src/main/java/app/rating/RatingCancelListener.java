/*
 * Runs when the rating dialog is cancelled and treats that the same as a refusal. It reports
 * onNoThanks to the callback if one is set, then edits the NcAppRating preferences.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {
    public final RatingDialog dialog;
    public final Context context;

    public RatingCancelListener(RatingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onCancel(DialogInterface arg0) {
        if (this.dialog.state.callback != null) {
            this.dialog.state.callback.onNoThanks();
        }
        // Reset the launch counters, then remember when the prompt was postponed
        SharedPreferences.Editor editor = this.context.getSharedPreferences("NcAppRating", Context.MODE_PRIVATE).edit();
        editor.remove("nc_install_date");
        editor.remove("nc_launch_times");
        editor.commit();
        // A second editor is opened after the first commit, so the removals are saved before the
        // ask-later time is written. commit writes synchronously on the calling thread.
        SharedPreferences.Editor askLaterEditor = this.context.getSharedPreferences("NcAppRating", Context.MODE_PRIVATE).edit();
        askLaterEditor.putLong("nc_ask_later_date", System.currentTimeMillis());
        askLaterEditor.commit();
    }
}
