package app.rating;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import com.velrobex.thailandcalendar.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app-rating prompt: a five-star bar with submit, ask-later and no-thanks buttons. Its launch
 * count and dates live in the "NcAppRating" preferences that the button listeners reset.
 */
public final class RatingDialog {
    private static final String PREFS = "NcAppRating";

    public final Context context;
    public final RatingState state;
    public final View view;
    public final List<Float> pendingRatings = new ArrayList<>();
    private AlertDialog dialog;

    /** Each instance counts one launch; the first one also stores the install date. */
    public RatingDialog(Context context, RatingState state) {
        this.context = context;
        this.state = state;
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setId(R.id.ratingBar);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        this.view = ratingBar;
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getLong("nc_install_date", 0L) == 0L) {
            editor.putLong("nc_install_date", System.currentTimeMillis());
        }
        editor.putInt("nc_launch_times", prefs.getInt("nc_launch_times", 0) + 1);
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isOptOut() {
        return prefs(context).getBoolean("nc_opt_out", false);
    }

    public int getLaunchCount() {
        return prefs(context).getInt("nc_launch_times", 0);
    }

    public Date getInstallDate() {
        return new Date(prefs(context).getLong("nc_install_date", System.currentTimeMillis()));
    }

    public Date getAskLaterDate() {
        return new Date(prefs(context).getLong("nc_ask_later_date", 0L));
    }

    public Context getContext() {
        return context;
    }

    public void show(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.nc_utils_rate_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.nc_utils_rate_dialog_submit, new RatingSubmitListener(this, context))
                .setNeutralButton(R.string.nc_utils_rate_dialog_later, new RatingAskLaterListener(this, context))
                .setNegativeButton(R.string.nc_utils_rate_dialog_no_thanks, new RatingNoThanksListener(this, context))
                .setOnCancelListener(new RatingCancelListener(this, context))
                .setOnDismissListener(new RatingDismissListener(this))
                .create();
        dialog.show();
    }

    public void close(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Opens the store page and stops the prompt for good: the user has rated. */
    public static void openMarket(Context context) {
        prefs(context).edit().putBoolean("nc_opt_out", true).apply();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}
