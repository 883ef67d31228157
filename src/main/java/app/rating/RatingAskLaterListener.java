/*
 * Handles the ask-later button of the rating dialog. It notifies the dialog's callback if one is
 * set, then closes the dialog with the stored context. It writes no preferences itself.
 */
package app.rating;

import android.content.Context;
import android.content.DialogInterface;

public final class RatingAskLaterListener implements DialogInterface.OnClickListener {
    public final RatingDialog dialog;
    public final Context context;

    public RatingAskLaterListener(RatingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.dialog.state.callback != null) {
            this.dialog.state.callback.onAskLater();
        }
        this.dialog.close(this.context);
    }
}
