/*
 * Clears the dialog's pendingRatings whenever the dialog is dismissed, so no pending entries
 * outlive it.
 */
package app.rating;

import android.content.DialogInterface;

public final class RatingDismissListener implements DialogInterface.OnDismissListener {
    public final RatingDialog dialog;

    public RatingDismissListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.pendingRatings.clear();
    }
}
