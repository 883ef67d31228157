/*
 * Click handler whose action picks the target: 0 drives a time picker dialog held in host, and any
 * other value resets a CalculateDurationActivity's start date to today.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity;

import j$.time.LocalDate;

import runtime.NullChecks;

public final class DateButtonClickHandler implements View.OnClickListener {

  public final int action;
  public final Object host;

  public DateButtonClickHandler(int action, Object host) {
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
        // This has the same call shape as ViewClickHandler's action 0, but with 1 as the first
        // argument.
        dialog.W1(1, true, false, true);
        dialog.g2();
      }

      default -> {
        CalculateDurationActivity activity =
            (CalculateDurationActivity) host;
        CalculateDurationActivity.Companion companion = CalculateDurationActivity.Companion;
        NullChecks.checkParameterNotNull(activity, "this$0");
        // The start date is set and the today flag is raised before calculateDuration, so the
        // recalculation sees midnight of the current local date.
        activity.startDate = LocalDate.now().atStartOfDay();
        CompoundButton compoundButton = activity.startTodayButton;
        NullChecks.checkNotNull(compoundButton);
        compoundButton.setChecked(true);
        activity.isStartDateToday = true;
        activity.calculateDuration();
      }
    }
  }
}
