/*
 * Orders birthday day groups by calendar position using month*100+day. For example, month 2, day
 * 14 gives 214, which sorts before 301.
 */
package app.datamanager

import app.birthday.TempBirthdayListItem
import java.util.Comparator

class DayGroupComparator : Comparator<TempBirthdayListItem> {
    override fun compare(p0: TempBirthdayListItem, p1: TempBirthdayListItem): Int {
        val milliSeconds1 = p0.month * 100 + p0.dayOfMonth
        val milliSeconds2 = p1.month * 100 + p1.dayOfMonth
        return compareValues(milliSeconds1, milliSeconds2)
    }
}
