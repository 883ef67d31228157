/*
 * Click handler for the duration screen's date controls: action 0 flips the start-time switch, and
 * any other value opens a date picker preset to the current end date that reports back to the
 * activity's dateSetListener.
 */
package datecalculator.listeners;

import android.view.View;

import app.theme.ThemeManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import datepicker.DateSetListener;

public final class DatePickerClickListener implements View.OnClickListener {

    public final CalculateDurationActivity activity;
    public final int action;

    public DatePickerClickListener(CalculateDurationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startTimeSwitch.toggle();
                break;
            default:
                DateSetListener controller = activity.dateSetListener;
                int endYear = activity.endDateTime.getYear();
                // java.time months run from 1 to 12 while the picker takes zero-based months, so
                // June (6) is passed as 5.
                int endMonth = activity.endDateTime.getMonthValue() - 1;
                int endDay = activity.endDateTime.getDayOfMonth();

                // The dialog opens on the end date's year, month and day, so reopening it shows
                // the last chosen end date.
                DatePickerDialog dpd2 = DatePickerDialog.newInstance(
                        controller, endYear, endMonth, endDay);
                dpd2.e1 = activity.getString(R.string.date_picker_title_end_date);
                dpd2.t1 = DatePickerDialog.Version.VERSION_1;
                dpd2.P1(ThemeManager.resolveColor(activity.getSettings().getThemeId()));
                dpd2.H1(activity.datePickerOption);
                dpd2.w1(activity.W3(), "endDatePickerDialog");
                break;
        }
    }
}
