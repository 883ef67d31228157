/*
 * Dialog click handler with two modes chosen by type. One saves a holiday to the device calendar
 * from a holiday fragment. The other picks a year on the solar terms screen and reloads its list.
 */
package app.holiday.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity;

import app.log.MessageDisplayer;

import java.util.ArrayList;
import java.util.Calendar;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   // selects which dialog this listener handles
   public final int type;
   public final Object first;
   public final Object second;

   public DialogClickListener(Object first, int type, Object second) {
      this.type = type;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.type) {
         case 0: {
            CalvoRioItem holiday = (CalvoRioItem)this.first;
            HolidayFragment fragment = (HolidayFragment)this.second;
            try {
               // Only year, month and day are set, so the time of day stays at the current moment,
               // while the event is still flagged all-day.
               Calendar calendar = Calendar.getInstance();
               calendar.set(1, holiday.getYear());
               // Calendar months are zero-based, so holiday month 12 becomes 11, which is
               // December.
               calendar.set(2, holiday.getMonth() - 1);
               calendar.set(5, holiday.getDay());
               Intent intent = (new Intent("android.intent.action.INSERT")).setData(CalendarContract.Events.CONTENT_URI).putExtra("allDay", true).putExtra("beginTime", calendar.getTimeInMillis()).putExtra("title", holiday.getTitle());
               fragment.startActivity(intent);
               fragment.logEvent("Holiday Screen", "Started Intent to Save Event");
               // Refetch is requested only after the calendar app was launched. On
               // ActivityNotFoundException, a message is shown and the error is logged instead.
               fragment.getHolidayViewModel().setNeedsRefetch(true);
            } catch (ActivityNotFoundException e) {
               MessageDisplayer.showMessage(R.string.calendar_app_missing, fragment.getContext());
               fragment.logEvent("Error", "Failed to save holiday event because Calendar app is missing.");
            }
            return;
         }
         default: {
            SolarTermsActivity activity = (SolarTermsActivity)this.first;
            MenuItem item = (MenuItem)this.second;
            ArrayList<Integer> years = new ArrayList<>();
            // Builds the 180 years from 1920 to 2099 so that which maps by position: which 0 gives
            // 1920 and which 100 gives 2020. which must be below 180.
            for (int value = 1920; value <= 2099; value++) {
               years.add(value);
            }

            activity.year = years.get(which);
            ActionBar actionBar = activity.getSupportActionBar();
            actionBar.setTitle(activity.getString(R.string.solar_terms_title));
            item.setTitle(String.valueOf(activity.year));
            // The chosen year is shown on the menu item and passed to the view model, which
            // reloads the list for that year.
            activity.getViewModel().loadListItems(activity.year);
            return;
         }
      }
   }
}
