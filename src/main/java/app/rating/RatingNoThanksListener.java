/*
 * Handles the no-thanks button with the same steps as cancelling. It calls onNoThanks if a
 * callback is set, removes the stored install date and launch count, and records the current time
 * under nc_ask_later_date.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RatingNoThanksListener implements DialogInterface.OnClickListener {
    public final RatingDialog dialog;
    public final Context context;

    public RatingNoThanksListener(RatingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callback runs before the preferences change. Unlike the ask-later and submit
        // listeners, this listener does not call close on the dialog itself.
        if (this.dialog.state.callback != null) {
            this.dialog.state.callback.onNoThanks();
        }
        // Reset the launch counters, then remember when the prompt was postponed
        SharedPreferences.Editor editor = this.context.getSharedPreferences("NcAppRating", Context.MODE_PRIVATE).edit();
        editor.remove("nc_install_date");
        editor.remove("nc_launch_times");
        editor.commit();
        SharedPreferences.Editor askLaterEditor = this.context.getSharedPreferences("NcAppRating", Context.MODE_PRIVATE).edit();
        askLaterEditor.putLong("nc_ask_later_date", System.currentTimeMillis());
        askLaterEditor.commit();
    }
}
