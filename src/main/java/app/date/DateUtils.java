package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    /**
     * One day as a fixed 86,400,000 ms (24 × 60 × 60 × 1000). The day arithmetic below uses
     * calendar days instead, since a day can be 23 or 25 hours long.
     */
    public static Long millisPerDay = 24 * 60 * 60 * 1000L;

    public static String formatDate(String dateFormat, Date date) {
        DateFormat df = new SimpleDateFormat(dateFormat);
        return df.format(date);
    }

    public static boolean isSameDay(Date date, Date other) {
        // Only the year, month and day in the default time zone are compared, so the time of day
        // is ignored.
        DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return df.format(date).equals(df.format(other));
    }

    public static boolean isDaysApart(Date date, Date other, int difference) {
        DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            // Parsing the formatted day drops the time of day, which leaves each date at midnight.
            date = df.parse(df.format(date));
            other = df.parse(df.format(other));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a difference of 2 moves date two calendar days ahead. A negative difference
        // means other lies before date.
        return addDays(date, difference).getTime() == other.getTime();
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date parseDate(String date, String schema) {
        DateFormat df = new SimpleDateFormat(schema);
        try {
            return df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // When parsing fails, this returns the current time rather than null.
        return new Date();
    }

    public static Date previousDay(Date date) {
        return addDays(date, -1);
    }

    public static Date nextDay(Date date) {
        return addDays(date, 1);
    }

}
