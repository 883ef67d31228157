/*
 * Builds an INSERT intent for the calendar provider's events from calvoRio's date and title and
 * starts it from the dialog fragment with request code 9110. After a successful launch the
 * fragment's view model is marked as awaiting the calendar result; if no app handles the intent,
 * the exception skips that flag and a calendar_app_missing message is shown.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem;

import app.log.MessageDisplayer;

import java.util.Calendar;

/**
 * Opens the calendar insert screen with an all-day event titled after calvoRio, falling back to a
 * message when no app can handle it.
 */
public final class AddToCalendarClickListener implements DialogInterface.OnClickListener {

    public final CalvoRioItem calvoRio;

    public final CalendarCellDetailsDialogFragment fragment;

    public AddToCalendarClickListener(CalvoRioItem calvoRio, CalendarCellDetailsDialogFragment fragment) {
        this.calvoRio = calvoRio;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CalvoRioItem calvoRio = this.calvoRio;
        try {
            Calendar cal = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero,
            // so the item's month 12 becomes 11. Hour, minute and second keep the current clock
            // time from getInstance, and that instant is sent as beginTime.
            cal.set(1, calvoRio.getYear());
            cal.set(2, calvoRio.getMonth() - 1);
            cal.set(5, calvoRio.getDay());
            Intent add2CalIntent = new Intent("android.intent.action.INSERT")
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra("allDay", true)
                    .putExtra("beginTime", cal.getTimeInMillis())
                    .putExtra("title", calvoRio.getTitle());
            long now = System.currentTimeMillis();

            fragment.startActivityForResult(add2CalIntent, 9110);
            // Reached only if startActivityForResult did not throw, so the flag is never set when
            // no calendar app exists.
            fragment.getViewModel().setAwaitingCalendarResult(true);
        } catch(ActivityNotFoundException e) {
            int resId = R.string.calendar_app_missing;

            MessageDisplayer.showMessage(resId, fragment.requireActivity());
        }
    }
}
