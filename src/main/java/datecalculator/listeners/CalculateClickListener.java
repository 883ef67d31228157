/*
 * Handles the duration screen's two buttons, chosen by action: 0 normalises the start and end
 * times and opens CalculateDurationResultActivity with both as epoch seconds, and any other value
 * clears the form through the activity.
 */
package datecalculator.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.internal.ads.zq0;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationResultActivity;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public final class CalculateClickListener implements View.OnClickListener {

    public final CalculateDurationActivity activity;
    public final int action;

    public CalculateClickListener(CalculateDurationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                LocalDateTime startTime = activity.startDateTime;
                LocalDateTime endTime = activity.endDateTime;
                // With the time switch off only the date counts, so 09:30 becomes 00:00. The
                // truncated value is also written back, so prepareCalculation and later clicks see
                // the same start.
                if (!activity.startTimeSwitch.isChecked()) {
                    startTime = activity.startDateTime.toLocalDate().atStartOfDay();
                    activity.startDateTime = startTime;
                } // end if
                if (!activity.endTimeSwitch.isChecked()) {
                    endTime = activity.endDateTime.toLocalDate().atStartOfDay();
                    activity.endDateTime = endTime;
                } // end if
                activity.prepareCalculation();
                zq0.b(activity, "Action", "Calculated Duration");
                Intent intent = new Intent(activity, CalculateDurationResultActivity.class);
                // Both ends use UTC, so their difference in seconds is the plain wall-clock gap
                // with no daylight-saving shift.
                intent.putExtra("startDate", startTime.toEpochSecond(ZoneOffset.UTC));
                intent.putExtra("endDate", endTime.toEpochSecond(ZoneOffset.UTC));
                // Request code 555 identifies this launch when the result comes back.
                activity.startActivityForResult(intent, 555);
                break;
            default:
                activity.onClearClick();
                break;
        }
    }
}
