/*
 * Saves birthdays in two batches: the date keys of entries with null or blank text go to
 * insertBirthdays, and the entries with text go to insertBirthdayArray as whole records.
 */
package app.calendar.dbhelper

import com.velrobex.calendardatamodel.model.birthday.Birthday
import kotlin.text.isNullOrBlank

class SaveBirthdayListCoroutine(
    private val birthdays: List<Birthday>,
    private val dbHelper: RoomDbHelperImpl
) {

    suspend operator fun invoke() {
        val dateKeys = birthdays.filter { it.content.isNullOrBlank() }.map {
            it.dateKey
        }
        dbHelper.mAppRoomDatabase.birthdayDao().insertBirthdays(ArrayList(dateKeys))

        val birthdays = birthdays.filter { !it.content.isNullOrBlank() }
        dbHelper.mAppRoomDatabase.birthdayDao().insertBirthdayArray(birthdays.toTypedArray())
    }

}
