/*
 * Handles the submit button of the rating dialog by reading the RatingBar in the dialog's view and
 * routing on its value. Five stars go straight to onStoreRating and close the dialog. Zero stars
 * only show a toast and leave the dialog open. Any value in between shows a progress dialog, then
 * reports onFeedback and closes after a delay.
 */
package app.rating;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.RatingBar;
import android.widget.Toast;

import com.velrobex.thailandcalendar.R;

public final class RatingSubmitListener implements DialogInterface.OnClickListener {
    public final RatingDialog dialog;
    public final Context context;

    public RatingSubmitListener(RatingDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without a callback nothing happens, not even the zero-star toast.
        if (this.dialog.state.callback != null) {
            RatingBar ratingBar = (RatingBar) this.dialog.view.findViewById(R.id.ratingBar);
            boolean isRatingFive = ratingBar.getRating() >= 5;
            if (isRatingFive) {
                // The float rating is truncated to an int; on this branch it is at least 5.
                this.dialog.state.callback.onStoreRating((int) ratingBar.getRating());
                this.dialog.close(this.context);
            } else if (ratingBar.getRating() == 0) {
                Toast.makeText(this.context, R.string.nc_utils_rate_dialog_please_select_a_rating, Toast.LENGTH_SHORT).show();
            } else {
                final ProgressDialog progressDialog = new ProgressDialog(this.context);
                progressDialog.setTitle(R.string.nc_utils_feedback_loading);
                progressDialog.setMessage(this.context.getString(R.string.nc_utils_feedback_please_wait));
                progressDialog.show();
                // The Handler uses the calling thread's looper and runs the body 1500 ms later.
                // The rating is read again at that time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Dialog shownDialog = progressDialog;
                        if (shownDialog != null && shownDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        RatingSubmitListener.this.dialog.state.callback.onFeedback((int) ratingBar.getRating());
                        RatingSubmitListener.this.dialog.close(RatingSubmitListener.this.context);
                    }
                }, 1500);

            }
        }
    }
}
