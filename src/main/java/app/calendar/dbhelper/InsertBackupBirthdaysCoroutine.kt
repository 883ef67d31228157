/*
 * Merges restored birthdays into the birthday table by date key, then writes the results in one
 * batch insert. A birthday with no stored row is queued unchanged, and one whose trimmed text
 * equals the stored text is skipped. When the texts differ, both are split on "§", trimmed,
 * deduplicated, rejoined with "§" and cut to the note character limit, and a copy of the stored
 * row with that text is queued.
 */
package app.calendar.dbhelper

import android.text.TextUtils
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.thailandcalendar.R

class InsertBackupBirthdaysCoroutine(
    private val birthdays: List<Birthday>,
    private val dbHelper: RoomDbHelperImpl
) {

    suspend operator fun invoke() {
        val birthdaysList: ArrayList<Birthday> = arrayListOf()
        for (currentBirthday in birthdays) {
            val foundExistingBirthday =
                dbHelper.mAppRoomDatabase.birthdayDao().getBirthdayById(currentBirthday.dateKey)
            if (foundExistingBirthday != null) {
                if (!foundExistingBirthday.content.trim().contentEquals(currentBirthday.content.trim())) {
                    // The set keeps a name found in both texts only once, but its iteration order
                    // is not insertion order, so names may come out reordered.
                    val names = HashSet<String>()
                    if (foundExistingBirthday.content.contains("§")) {
                        for (name in foundExistingBirthday.content.split("§").toTypedArray()) {
                            names.add(name.trim())
                        }
                    } else {
                        names.add(foundExistingBirthday.content.trim())
                    }

                    if (currentBirthday.content.contains("§")) {
                        for (name in currentBirthday.content.split("§").toTypedArray()) {
                            names.add(name.trim())
                        }
                    } else {
                        names.add(currentBirthday.content.trim())
                    }

                    var joinedString = TextUtils.join("§", names)
                    val charLimit =
                        dbHelper.context.resources.getInteger(R.integer.note_char_limit)
                    if (joinedString.length > charLimit) {
                        // The cut is by character count and may end partway through a name.
                        joinedString = joinedString.substring(0, charLimit)
                    }

                    birthdaysList.add(foundExistingBirthday.copy(content = joinedString))
                }
            } else {
                birthdaysList.add(currentBirthday)
            }
        }

        dbHelper.mAppRoomDatabase.birthdayDao().insertBirthdayArray(birthdaysList.toTypedArray())
    }

}
