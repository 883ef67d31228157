package app.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    /**
     * One day as a fixed 86,400,000 ms (24 × 60 × 60 × 1000). It is used by all day arithmetic
     * below.
     */
    public static Long millisPerDay = 24 * 60 * 60 * 1000L;

    public static String formatDate(String dateFormat, Date date) {
        DateFormat df = new SimpleDateFormat(dateFormat);
        return df.format(date);
    }

    public static boolean isSameDay(Date date, Date other) {
        // Only the year, month and day in the default time zone are compared, so the time of day
        // is ignored.
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(date).equals(df.format(other));
    }

    public static boolean isDaysApart(Date date, Date other, int difference) {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        try {
            // Parsing the formatted day drops the time of day, which leaves each date at midnight.
            date = df.parse(df.format(date));
            other = df.parse(df.format(other));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // For example, a difference of 2 gives 172,800,000 ms. A negative difference means other
        // lies before date.
        Long millis = (long) difference * millisPerDay;
        return (other.getTime() - date.getTime()) == millis;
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
        return new Date(date.getTime() - millisPerDay);
    }

    public static Date nextDay(Date date) {
        return new Date(date.getTime() + millisPerDay);
    }

}
