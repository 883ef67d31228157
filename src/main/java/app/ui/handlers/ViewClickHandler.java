/*
 * Click handler selected by action: 0 drives a time picker dialog held in host, and any other
 * value opens the end-date picker for a CalculateDurationActivity.
 */
package app.ui.handlers;

import android.view.View;

import app.theme.ThemeManager;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import runtime.NullChecks;

public final class ViewClickHandler implements View.OnClickListener {

  public final int action;
  public final Object host;

  public ViewClickHandler(int action, Object host) {
    this.action = action;
    this.host = host;
  }

  @Override
  public void onClick(View view) {
    switch (action) {
      case 0 -> {
        com.wdullaer.materialdatetimepicker.time.b_2 dialog =
            (com.wdullaer.materialdatetimepicker.time.b_2) host;
        int i = com.wdullaer.materialdatetimepicker.time.b_2.Q1;
        // This has the same call shape as DateButtonClickHandler's action 0, but with 0 as the
        // first argument.
        dialog.W1(0, true, false, true);
        dialog.g2();
      }

      default -> {
        CalculateDurationActivity activity = (CalculateDurationActivity) host;
        CalculateDurationActivity.Companion companion = CalculateDurationActivity.Companion;
        NullChecks.checkParameterNotNull(activity, "this$0");
        // getMonthValue counts from 1 to 12, so subtracting 1 passes a zero-based month; an end
        // date in March gives 2.
        com.wdullaer.materialdatetimepicker.date.b_2 dialog =
            com.wdullaer.materialdatetimepicker.date.b_2.y1(activity.endDateSetListener,
                activity.endDate.getYear(),
                activity.endDate.getMonthValue() - 1,
                activity.endDate.getDayOfMonth());
        dialog.e1 = activity.getString(R.string.date_picker_title_end_date);
        dialog.t1 = com.wdullaer.materialdatetimepicker.date.b_2.d_2.VERSION_1;
        dialog.P1(ThemeManager.getThemeColor(activity.getViewModel().getSelectedTheme()));
        dialog.H1(activity.datePickerSetting);
        // w1 receives the tag "endDatePickerDialog", and isEndDatePickerShown is raised only after
        // that call returns.
        dialog.w1(activity.W3(), "endDatePickerDialog");
        activity.isEndDatePickerShown = true;
      }
    }
  }
}
