/*
 * Orders birthdays by their date key with compareValues, so any null key sorts before non-null
 * keys.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.birthday.Birthday

class BirthdayDateKeyComparator : Comparator<Birthday> {
    override fun compare(o1: Birthday, o2: Birthday): Int {
        return compareValues(o1.dateKey, o2.dateKey)
    }
}
