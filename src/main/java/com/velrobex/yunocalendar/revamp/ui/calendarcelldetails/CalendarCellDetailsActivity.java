/*
 * Hosts CalendarCellDetailsFragment for one calendar day passed in as JSON. onCreate may lock to
 * portrait, parses the calendarCellData extra into a CalendarDayInfo with Gson, then adds the
 * fragment to the content container with that object serialized back into its arguments under the
 * same key.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import com.velrobex.thailandcalendar.R;

import app.calendar.view.CalendarDayInfo;

public class CalendarCellDetailsActivity extends Hilt_CalendarCellDetailsActivity {

    public CalendarDayInfo cellDetails;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock to portrait when portrait_only is set, unless in multi-window mode or a portrait orientation is already requested
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !this.isInMultiWindowMode())
                && this.getResources().getBoolean(R.bool.portrait_only)
            && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
            && this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // getting calendar cell data from intent bundle
        Bundle intentBundle = getIntent().getExtras();
        // With no extras at all, cellDetails stays null and the fragment receives Gson's
        // serialization of null.
        if (intentBundle != null) {
            String calendarCellData = intentBundle.getString("calendarCellData");
            // A missing or empty string shows error_occurred and finishes before any fragment is
            // added.
            if (TextUtils.isEmpty(calendarCellData)) {
                Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Gson jsonParser = new Gson();
            cellDetails = jsonParser.fromJson(calendarCellData, CalendarDayInfo.class);
        }

        // Added only when the container is empty, so after recreation the fragment the framework
        // restored is kept and no second one is stacked.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = new CalendarCellDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("calendarCellData", new Gson().toJson(cellDetails));
            fragment.setArguments(arguments);
            ft.add(android.R.id.content, fragment, null);
            ft.commit();
        }
    }

    public static final int DEFAULT_FLAG = 0;

}
