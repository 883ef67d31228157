/*
 * Turns the full birthday list into calendar events for one month. It keeps birthdays whose
 * dateKey month matches `month`, splits any "§"-joined content into one Birthday per element from
 * x_2.z0, and converts each result with the manager's context and yearMonth.
 */
package app.datamanager

import app.calendar.agenda.toYunoEventBirthday
import com.velrobex.calendardatamodel.model.birthday.Birthday
import cw.x_2

/**
 * A function to identify birthdays that fall within the month
 */
internal fun DataManagerImpl.BirthdayInMonthContinuation(
    allBirthday: List<Birthday>,
    yearMonth: Int,
    month: Int,
) = arrayListOf<Any>().apply {
    val tempBirthdayList: MutableList<Birthday> = mutableListOf()
    val filteredBirthdays: MutableList<Birthday> = allBirthday.filter {
        // Characters 4–5 of dateKey hold the month, so "19900315" gives "03", which becomes 3. A
        // non-numeric slice becomes null and the birthday is dropped, and a key shorter than 6
        // characters throws.
        val date = it.dateKey.substring(4, 6)
        val comparedDate = date.toIntOrNull()
        comparedDate?.equals(month) ?: false
    }.toMutableList()
    //Each birthdays item may be multiple
    filteredBirthdays.forEach { bp ->
        when {
            bp.content.contains("§") -> {
                val splittedList = x_2.z0(bp.content.split("§"))
                splittedList.forEach {
                    tempBirthdayList.add(
                        Birthday(dateKey = bp.dateKey, content = it)
                    )
                }
            }
            else -> tempBirthdayList.add(bp)
        }
    }
    addAll(
        tempBirthdayList.map {
            it.toYunoEventBirthday(context, yearMonth)
        }
    )
}
