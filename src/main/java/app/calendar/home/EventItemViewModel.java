/*
 * Turns one calendar event into observable strings, a flag and a color for a data-bound list row.
 * The constructor does all the work in a fixed order: title and description, the start date text,
 * an end date appended for multi-day events, a relative day label, then the color bar. The
 * multi-day pass writes displayStartTime and displayEndTime back onto the passed event. The day
 * label reads displayStartTime after that pass, so the order matters.
 */
package app.calendar.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.velrobex.calendar2u.data.model.NcCalendarEvent;
import com.velrobex.thailandcalendar.R;

import app.date.DateUtils;
import colors.ThemeColors;
import footer.FooterView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class EventItemViewModel {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<String> description = new ObservableField<>();

    public ObservableField<String> dayLabel = new ObservableField<>();

    public ObservableField<String> dateText = new ObservableField<>();

    /**
     * Stays false when the description is null or empty, and description is then left unset.
     */
    public ObservableBoolean hasDescription = new ObservableBoolean(false);

    /**
     * Starts black and is replaced by the event's color, or by the theme accent when the event's
     * color is 0.
     */
    public ObservableInt color = new ObservableInt(Color.BLACK);

    public final NcCalendarEvent event;

    public final int position;

    public final EventClickListener listener;

    /**
     * event must be non-null. plusLanguageLocaleString is the Locale for both date formats. The
     * constructor only stores listener and never calls it.
     */
    public EventItemViewModel(Context context, Locale plusLanguageLocaleString, NcCalendarEvent event, int position, final EventClickListener listener) {
        this.event = event;
        this.position = position;
        this.listener = listener;

        title.set(event.title);

        // hasDescription
        if (!TextUtils.isEmpty(event.description)) {
            hasDescription.set(true);
            description.set(event.description);

        } else {
            hasDescription.set(false);
        }


        // Date
        SimpleDateFormat startDateFormat;
        // The start text comes from displayStartTime, not startTime. The multi-day branch below
        // may append " - " and an end date to this same text.
        startDateFormat = new SimpleDateFormat(context.getString(R.string.holiday_list_item_date_format_pattern), plusLanguageLocaleString);
        String startDateText = startDateFormat.format(new Date(event.displayStartTime));
        dateText.set(startDateText);

        /**
         * If is multi days event, continue set dateText
         */
        Date startDate = new Date(event.startTime);
        // currentDate walks forward one day at a time from the start. stopDate may be replaced
        // below by the adjusted end, and the ongoing or days-ago label reuses it.
        Date currentDate = new Date(event.startTime);
        Date stopDate = new Date(event.endTime);
        // The loop stops at the day after the end, so the end day itself is still visited.
        Date nextDayOfEndDate = DateUtils.nextDay(stopDate);
        Calendar endEventCal = Calendar.getInstance();
        endEventCal.setTimeInMillis(event.endTime);
        // Counts as a single day, showing one date, when the span is at most one day and either
        // both ends fall on the same day, the event is all-day, or the end lands exactly on midnight.
        // Example: midnight to the next midnight spans exactly one day and ends at second 0.
        if (event.endTime - event.startTime <= DateUtils.millisPerDay &&
                (
                    DateUtils.isSameDay(startDate, stopDate) ||
                    event.allDay == 1 ||
                    endEventCal.get(Calendar.SECOND) == 0 &&
                    endEventCal.get(Calendar.MINUTE) == 0 &&
                    endEventCal.get(Calendar.HOUR_OF_DAY) == 0
                )
        ) {

        } else {
            Calendar endDateInThisMonth = Calendar.getInstance();
            endDateInThisMonth.setTimeInMillis(event.startTime);
            endDateInThisMonth.set(Calendar.HOUR_OF_DAY, 23);
            endDateInThisMonth.set(Calendar.MINUTE, 59);
            endDateInThisMonth.set(Calendar.SECOND, 59);

            // Rewrites the event's displayStartTime to the real start, so the day label below
            // counts from the start.
            event.displayStartTime = startDate.getTime();
            // Visits each calendar day from the start through the end. Only the end day appends
            // text, and displayEndTime is left at the last visited currentDate. Example: day 1 at
            // 10:00 to day 3 at 09:00 visits days 1, 2 and 3.
            while (!DateUtils.isSameDay(currentDate, nextDayOfEndDate) && currentDate.before(nextDayOfEndDate)) {
                event.displayEndTime = currentDate.getTime();
                if (DateUtils.isSameDay(currentDate, startDate) || DateUtils.isSameDay(currentDate, stopDate)) {
                    if (DateUtils.isSameDay(currentDate, stopDate)) {
                        // For a timed event, the end day is truncated to midnight and wrapped in a
                        // temporary event. That event's displayStartTime becomes stopDate, which
                        // is then formatted and appended.
                        if (event.allDay == 0) {
                            Calendar endDateTime = Calendar.getInstance();
                            endDateTime.setTimeInMillis(event.endTime);
                            endDateTime.set(Calendar.HOUR_OF_DAY, 0);
                            endDateTime.set(Calendar.MINUTE, 0);
                            endDateTime.set(Calendar.SECOND, 0);

                            NcCalendarEvent eventTmp = new NcCalendarEvent(event, endDateTime.getTimeInMillis(), stopDate.getTime());
                            stopDate = new Date(eventTmp.displayStartTime);
                            SimpleDateFormat endDateFormat;
                            endDateFormat = new SimpleDateFormat(context.getString(R.string.holiday_list_item_date_format_pattern), plusLanguageLocaleString);
                            String endDateText = endDateFormat.format(stopDate);
                            String concateDateText = dateText.get() + " - " + endDateText;
                            dateText.set(concateDateText);
                        } else {
                            // For an all-day event, the end shown is one day before
                            // displayEndTime. Example: when the loop reaches the end on day 3, day
                            // 2 is shown.
                            stopDate = new Date(event.displayEndTime - DateUtils.millisPerDay);

                            SimpleDateFormat endDateFormat;
                            endDateFormat = new SimpleDateFormat(context.getString(R.string.holiday_list_item_date_format_pattern), plusLanguageLocaleString);
                            String endDateText = endDateFormat.format(stopDate);
                            String concateDateText = dateText.get() + " - " + endDateText;
                            dateText.set(concateDateText);
                        }
                    }
                }

                currentDate = DateUtils.nextDay(currentDate);
            }
        }

        // Show days to go
        Calendar todayCal = Calendar.getInstance();
        // Today is taken as midnight, and each time is compared by its calendar day, so an
        // event at 00:00 today counts as "today".
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        // The day difference from today to the display start decides the label. 1 gives tomorrow,
        // 0 gives today, larger positives give days to go, and negatives mean the start has
        // passed.
        long diffDays = daysFrom(todayCal, event.displayStartTime);
        String displayText;
        // Show display text
        if (diffDays > 0) {
            if (diffDays == 1) { // Tomorrow
                displayText = context.getString(R.string.calendar_cell_details_tomorrow);

            } else {    // 2> days to go
                displayText = context.getString(R.string.calendar_cell_details_days_to_go, diffDays);
            }

        } else if (diffDays == 0) {   // Today
            displayText = context.getString(R.string.calendar_cell_details_today);

        } else {    // Days ago or ongoing
            // Once the start has passed, the label is judged by the end instead. An end before
            // today gives yesterday or days ago; an end today or later gives ongoing. Example: a
            // start 3 days ago with an end tomorrow gives 1, so the label is ongoing.
            diffDays = daysFrom(todayCal, stopDate.getTime());
            if (diffDays <= -1) {
                if (diffDays == -1) {  // Yesterday
                    displayText = context.getString(R.string.calendar_cell_details_yesterday);
                } else {  // > 1 day ago
                    // Negated so the string gets a positive count, e.g. -4 becomes 4.
                    displayText = context.getString(R.string.calendar_cell_details_days_ago, diffDays * -1);
                }
            } else {    // Ongoing
                displayText = context.getString(R.string.exhibition_details_ongoing);
            }
        }
        dayLabel.set(displayText);


        // Color bar
        if (event.color != 0) {
            color.set(event.color);
        } else {
            color.set(ThemeColors.getAccentColor(context));
        }

    }

    /**
     * Counts whole calendar days from todayCal, already at midnight, to the day holding time. It
     * truncates time to its own midnight and rounds the millisecond gap to days, which absorbs a
     * 23- or 25-hour day at a daylight-saving change. Example: a time two days ahead at 18:30
     * gives 2.
     */
    private static long daysFrom(Calendar todayCal, long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return Math.round((cal.getTimeInMillis() - todayCal.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Row click callback, which also inherits the footer view's birthday action methods.
     */
    public interface EventClickListener extends FooterView.BirthdayActionListener {
        void onEventClick(int position, NcCalendarEvent event);
    }
}
