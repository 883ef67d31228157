/*
 * Deletes the birthday entry for one date through the Room birthday DAO. The date is keyed as
 * yyyyMMdd, so time of day is ignored.
 */
package app.calendar.dbhelper

import app.calendar.year.CalendarDateUtils
import java.util.Calendar

class DeleteBirthdayRoomCoroutine constructor(
    val roomDbHelper : RoomDbHelperImpl,
    val date: Calendar
){
    suspend operator fun invoke() {
        roomDbHelper.mAppRoomDatabase.birthdayDao().deleteBirthday(CalendarDateUtils.formatString(date, "yyyyMMdd"))
    }
}
