/*
 * Closes the result screen unless queued dialogs remain to be shown first.
 */
package datecalculator.listeners;

import android.app.Activity;
import android.view.View;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity;

public final class ResultClickListener implements View.OnClickListener {

    public final CalculateDurationResultActivity activity;

    public ResultClickListener(CalculateDurationResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // RESULT_OK is set before the branch, so whenever the activity finishes, now or after the
        // queued dialogs, the caller receives it with no data.
        this.activity.setResult(Activity.RESULT_OK, null);
        if (this.activity.getDialogQueue().hasPending()) {
            this.activity.getDialogQueue().showNext(this.activity);
        } else {
            this.activity.finish();
        }
    }
}
