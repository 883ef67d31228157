/*
 * Handles a pick from the year list. An index within CalendarYears.getNearbyYears() makes that
 * year current: it is stored on the activity, the action bar and menu item titles are updated, and
 * the view model reloads its items. Any other index sets loading and opens YearPickerDialog over
 * every year from 1920 to 2099.
 */
package app.solarterm;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import app.calendar.year.CalendarYears;
import app.dialog.YearPickerDialog;
import app.holiday.fragment.DialogClickListener;

import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class YearPickerClickListener implements DialogInterface.OnClickListener {
    public final SolarTermsActivity activity;
    public final MenuItem menuItem;

    public YearPickerClickListener(SolarTermsActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SolarTermsActivity solarTermsActivity = activity;
        MenuItem item = menuItem;
        ArrayList yearArrayList = CalendarYears.getNearbyYears();
        // An index at or past the nearby-years size opens the full picker; with five nearby years,
        // which = 5 takes this branch.
        if (which >= yearArrayList.size()) {
            solarTermsActivity.getViewModel().setLoading(true);
            ArrayList intList = new ArrayList();
            // Inclusive bounds give 2099 - 1920 + 1 = 180 years.
            for (int i = 1920; i <= 2099; ++i) {
                intList.add(i);
            }
            ArrayList formattedStrList = new ArrayList();
            Iterator it = intList.iterator();
            while (it.hasNext()) {
                // Order is kept, so picker index i is year 1920 + i: index 0 is 1920 and index 179
                // is 2099.
                formattedStrList.add(CalendarYears.formatYear(solarTermsActivity, ((Number) it.next()).intValue()));
            }
            YearPickerDialog.show(solarTermsActivity, formattedStrList, new DialogClickListener(solarTermsActivity, 1, item));
        } else {
            Object selectedYear = yearArrayList.get(which);
            // Stored first because the menu title and loadListItems both read the activity's year
            // field.
            solarTermsActivity.year = ((Number) selectedYear).intValue();
            ActionBar actionBar = solarTermsActivity.getSupportActionBar();
            actionBar.setTitle(solarTermsActivity.getString(R.string.solar_terms_title));
            item.setTitle(String.valueOf(solarTermsActivity.year));
            solarTermsActivity.getViewModel().loadListItems(solarTermsActivity.year);
        }
    }
}
