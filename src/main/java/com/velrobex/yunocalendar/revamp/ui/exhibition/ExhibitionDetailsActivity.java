/*
 * Shows one exhibition passed as JSON in the launch intent. onCreate parses it, finishing with an
 * error toast if that fails, then copies its fields into activity state, binds the text, image,
 * map and countdown views, and attaches a banner ad to its frame. The start date text is parsed as
 * yyyyMMdd into startCalendar, and endCalendar is derived from the day count; both feed the date
 * label and the add-to-calendar dialog, which the button and the floating action button share.
 * ExhibitionTitleOffsetListener drives the collapsing toolbar title, and other clicks go to
 * separate listener classes that receive this activity.
 */
package com.velrobex.yunocalendar.revamp.ui.exhibition;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.datamanager.DataManager;
import app.log.MessageDisplayer;

import com.google.android.gms.internal.ads.zq0;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialCommunityIcons;
import com.velrobex.auth.YunoUser;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.data.model.Exhibition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ExhibitionDetailsActivity extends Hilt_ExhibitionDetailsActivity {
    /**
     * Category label chosen by dataManager's current language code.
     */
    public String categoryName;
    public String eventName;
    public String eventLocation;
    public float latitude;
    public float longitude;
    /**
     * Start day at 00:01 local time, built in onCreate and sent as beginTime when the calendar
     * insert is confirmed.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;
    /**
     * Read in onCreate for the language code, so it must be set before onCreate uses it, or that
     * call throws a NullPointerException.
     */
    public DataManager dataManager;
    public ImageView eventImageView;
    public ImageView mapImageView;
    public TextView eventNameTextView;
    public TextView eventCategoryTextView;
    public TextView eventDateTextView;
    public TextView countdownTextView;
    public TextView visitWebsiteTextView;
    public TextView eventLocationTextView;
    public TextView getDirectionsTextView;
    public FloatingActionButton fab;
    public Exhibition exhibition;
    /**
     * Text form of the exhibition's start date; the parse in onCreate expects eight digits in
     * yyyyMMdd form.
     */
    public String startDate;
    /**
     * Length of the exhibition in days; a value of 1 or less makes the date label show a single
     * date.
     */
    public int numberOfDays;
    public String eventUrl;
    public String imageUrl;
    /**
     * Shared by the add-to-calendar button and the fab: it asks for confirmation, then on yes
     * sends an insert intent for an all-day event with start, end, title and location.
     */
    public View.OnClickListener addToCalendarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            new AlertDialog.Builder(ExhibitionDetailsActivity.this)
                    .setTitle(R.string.add_to_calendar_title)
                    .setMessage(String.format(ExhibitionDetailsActivity.this.getString(R.string.add_to_calendar_message),
                            ExhibitionDetailsActivity.this.eventName))
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Begin and end come from the two calendars built in onCreate; if
                                // no activity can handle the intent, startActivity throws
                                // ActivityNotFoundException and a calendar-app-missing message is
                                // shown instead.
                                Intent intent = new Intent("android.intent.action.INSERT")
                                        .setData(CalendarContract.Events.CONTENT_URI).putExtra("allDay", true)
                                        .putExtra("beginTime", ExhibitionDetailsActivity.this.startCalendar.getTimeInMillis())
                                        .putExtra("endTime", ExhibitionDetailsActivity.this.endCalendar.getTimeInMillis())
                                        .putExtra("title", ExhibitionDetailsActivity.this.eventName)
                                        .putExtra("eventLocation", ExhibitionDetailsActivity.this.eventLocation);
                                ExhibitionDetailsActivity.this.startActivity(intent);
                                zq0.b(ExhibitionDetailsActivity.this, "Exhibition Details Screen", "Started Intent to Save Event");
                            } catch (ActivityNotFoundException e) {
                                MessageDisplayer.showMessage(R.string.calendar_app_missing, ExhibitionDetailsActivity.this);
                                zq0.b(ExhibitionDetailsActivity.this, "Error",
                                        "Failed to save exhibition event because Calendar app is missing.");
                            }
                        }
                    }).create().show();
        }
    };

    @Override
    public final void onBackPressed() {
        fab.hide();
        super.onBackPressed();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_details);
        // The banner is attached before the intent is read, so it is set up even when the screen
        // finishes right away for a bad exhibition.
        FrameLayout adViewLayout = (FrameLayout) findViewById(R.id.frame_layout_adview);
        String adUnitId = getString(R.string.exhibition_details_banner_ad_unit_id);
        attachAds(adViewLayout, adUnitId);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String exhibitionJson = extras.getString("exhibition");
            // Any exception thrown while parsing is printed and swallowed; exhibition then stays
            // null, and the check below ends the screen.
            try {
                exhibition = Exhibition.fromJson(exhibitionJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers missing extras, a failed parse and a null result from fromJson: show an error
        // toast, finish, and return so nothing below runs against a null exhibition.
        if (exhibition == null) {
            Toast.makeText(this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        zq0.c(this, "Exhibition Details");
        String name = exhibition.getEventName();
        zq0.b(this, "Exhibition Details", name);

        imageUrl = exhibition.getImageUrl();
        categoryName = exhibition.getCategoryName(dataManager.getLanguageCode());
        eventName = exhibition.getEventName();
        // Turned into a String so it can go through the yyyyMMdd parser below.
        startDate = String.valueOf(exhibition.getStartDate());
        numberOfDays = exhibition.getNumberOfDays();
        eventUrl = exhibition.getEventUrl();
        eventLocation = exhibition.getEventLocation();
        latitude = exhibition.getLatitude();
        longitude = exhibition.getLongitude();

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        ((AppBarLayout) findViewById(R.id.appbar))
                .addOnOffsetChangedListener(new ExhibitionTitleOffsetListener(this, collapsingToolbarLayout));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A single space rather than an empty string, matching the blank title the offset listener
        // restores when the bar expands.
        toolbar.setTitle(" ");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        eventImageView = (ImageView) findViewById(R.id.image_view_event);
        mapImageView = (ImageView) findViewById(R.id.image_view_map);
        eventCategoryTextView = (TextView) findViewById(R.id.text_view_event_category);
        eventNameTextView = (TextView) findViewById(R.id.text_view_event_name);
        eventDateTextView = (TextView) findViewById(R.id.text_view_event_date);
        countdownTextView = (TextView) findViewById(R.id.text_view_countdown);
        visitWebsiteTextView = (TextView) findViewById(R.id.text_view_visit_website);
        eventLocationTextView = (TextView) findViewById(R.id.text_view_event_location);
        getDirectionsTextView = (TextView) findViewById(R.id.text_view_get_directions);
        ((Button) findViewById(R.id.button_add_to_calendar)).setOnClickListener(addToCalendarClickListener);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setImageDrawable(new IconDrawable(this, MaterialCommunityIcons.mdi_calendar_plus).actionBarSize()
                .color(-1));
        fab.setOnClickListener(addToCalendarClickListener);
        visitWebsiteTextView.setOnClickListener(new VisitWebsiteClickListener(this));

        // With an image URL, the enter transition is postponed and the load goes through
        // ExhibitionImageLoadListener; otherwise the no_image drawable is shown without postponing
        // anything.
        if (!TextUtils.isEmpty(exhibition.getImageUrl())) {
            ActivityCompat.postponeEnterTransition(this);
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(exhibition.getImageUrl());
            requestBuilder.listener(new ExhibitionImageLoadListener(this));
            // dontAnimate stops Glide from fading the image in over the placeholder.
            requestBuilder.placeholder(R.drawable.image_placeholder).dontAnimate().into(eventImageView);
        } else {
            Glide.with(this).load(R.drawable.no_image).into(eventImageView);
        }
        eventImageView.setOnClickListener(new EventImageClickListener(this));
        eventCategoryTextView.setText(categoryName);
        eventNameTextView.setText(eventName);

        // If parsing fails, the exception is printed and startCalendar keeps the current date and
        // time, which the lines below then reset to 00:01 of today.
        startCalendar = Calendar.getInstance();
        DateFormat startDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            Date date = startDateFormat.parse(startDate);
            startCalendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Start is pinned to 00:01:00.000 of the start day, so the end calendar cloned from it
        // keeps the same time of day.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 1);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);
        // The event ends on its last day, numberOfDays - 1 days after the start
        endCalendar = (Calendar) startCalendar.clone();
        // For example, numberOfDays 3 puts the end two days after the start at 00:01; numberOfDays
        // 0 would put it one day before the start.
        endCalendar.add(Calendar.DAY_OF_YEAR, numberOfDays - 1);

        // Language codes containing "zh" get a separate year, month, day pattern; every other code
        // gets day, full month name, year.
        String pattern = dataManager.getLanguageCode().contains("zh") ? "yyyy\u5e74M\u6708d\u65e5" : "d MMMM yyyy";
        // No locale is passed, so month names follow the device's default locale.
        DateFormat displayFormat = new SimpleDateFormat(pattern);
        // One day or fewer shows only the start; with numberOfDays 3 the label is the start date,
        // " - ", then the date two days later.
        if (numberOfDays <= 1) {
            eventDateTextView.setText(displayFormat.format(startCalendar.getTime()));
        } else {
            eventDateTextView.setText(displayFormat.format(startCalendar.getTime()) + " - "
                    + displayFormat.format(endCalendar.getTime()));
        }
        countdownTextView.setText(exhibition.getCountdownText(this));
        // The map image setup is posted to run 200 ms later on the view's message queue.
        mapImageView.postDelayed(new MapImageRunnable(this), 200L);
        mapImageView.setOnClickListener(new MapImageClickListener(this));
        eventLocationTextView.setText(eventLocation);
        getDirectionsTextView.setOnClickListener(new GetDirectionsClickListener(this));
    }

    /**
     * Left empty; the only ad set up on this screen is the banner attached in onCreate.
     */
    @Override
    public final void prepareAds() {

    }

    /**
     * Left empty, so user changes do not affect this screen.
     */
    @Override
    public final void onUserChanged(YunoUser user) {

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Up goes through this class's onBackPressed, so the fab is hidden just as with
                // the system back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
