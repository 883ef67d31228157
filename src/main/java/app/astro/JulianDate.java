/*
 * Converts a Calendar's epoch milliseconds to a fractional day count, with the Unix epoch at
 * 40587.0, and formats it as days, hours, minutes and seconds.
 */
package app.astro;

import java.util.Calendar;

// A calendar date expressed in number of days and fractional days from epoch.
public final class JulianDate {
    public final Calendar calendar;
    public final double julianDay;

    public JulianDate(Calendar calendar) {
        this.calendar = calendar;
        julianDay = (double) calendar.getTimeInMillis() / (24.0 * 60.0 * 60.0 * 1000.0)
            + 40587.0;
    }

    public final JulianDate addCenturies(double centuries) {
        Calendar calendar = (Calendar) this.calendar.clone();
        // The new time depends only on centuries, not on this date: 0 gives (51544.5 - 40587) =
        // 10957.5 days after the epoch.
        calendar.setTimeInMillis(Math.round(
            ((centuries * 36525.0) +
                51544.5 -
                40587.0) *
                (24.0 * 60.0 * 60.0 * 1000.0)));
        calendar.clear(Calendar.MILLISECOND);
        return new JulianDate(calendar);
    }

    @Override
    public final String toString() {
        // Hours, minutes and seconds come from the fraction, e.g. 40587.5 prints 40587d 12h 00m
        // 00s.
        return String.format("%dd %02dh %02dm %02ds",
            (long) this.julianDay,
            (long) (this.julianDay * 24.0 % 24.0),
            (long) (this.julianDay * 24.0 * 60.0 % 60.0),
            (long) (this.julianDay * 24.0 * 60.0 * 60.0 % 60.0));
    }
}
