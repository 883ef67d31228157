/*
 * Orders birthdays by the four-digit year at the start of dateKey, oldest first. A non-numeric
 * year throws NumberFormatException.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.birthday.Birthday
import java.util.Comparator

class BirthdayYearComparator : Comparator<Birthday> {
    override fun compare(p0: Birthday, p1: Birthday): Int {
        return compareValues(p0.dateKey.substring(0, 4).toInt(), p1.dateKey.substring(0, 4).toInt())
    }
}
