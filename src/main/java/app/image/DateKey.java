/*
 * A year, month and day triple used as a value key: keys with equal fields are equal and give
 * equal hashes.
 */
package app.image;

public final class DateKey {
    public int year;
    public int month;
    public int day;

    public DateKey(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DateKey dateKey = (DateKey) obj;
        if (this.year != dateKey.year) {
            return false;
        }
        return this.month == dateKey.month && this.day == dateKey.day;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31; year 1, month 2, day 3 gives (1*31+2)*31+3 = 1026.
        return (((this.year * 31) + this.month) * 31) + this.day;
    }
}
