/*
 * Click handler that only forwards the click to the duration activity's onResetClick; the view
 * argument is ignored.
 */
package datecalculator.listeners;

import android.view.View;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

public final class ResetClickListener implements View.OnClickListener {

    public final CalculateDurationActivity activity;

    public ResetClickListener(CalculateDurationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onResetClick();
    }
}
