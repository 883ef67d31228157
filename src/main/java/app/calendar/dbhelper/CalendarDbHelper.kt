/*
 * Contract for local storage of calendar notes, birthdays, birthday caches and a notes upload
 * cache. Most records are addressed by a Calendar date, or by a date key for birthdays. One-shot
 * reads and writes are suspend functions. Queries that UI code follows are exposed as Flows, which
 * callers collect to receive results rather than calling again.
 */
package app.calendar.dbhelper

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface CalendarDbHelper {
    /**
     * Takes an ArrayList, not a List, so callers holding a read-only list must copy it first.
     */
    suspend fun insertCalendarNotes(calendarNotesRooms: ArrayList<CalendarNotesRoom>): Unit
    suspend fun insertNotesUploadCache(calendarNotesUploadCacheList : List<CalendarNotesUploadCacheRoom>)
    suspend fun updateBirthdayIds(calendar: Calendar, newIds: List<String>)
    suspend fun getNotesUploadCache(): List<CalendarNotesUploadCacheRoom>
    /**
     * The result is nullable and distinct from an empty list, so callers must handle both null and
     * empty.
     */
    suspend fun getBirthdayListByDateKey(dateKey: String): List<Birthday>?
    suspend fun getAllBirthday(): List<Birthday>
    fun observeAllBirthdays(): Flow<List<Birthday>>
    /**
     * Each emitted list may be null, so collectors must check every emission, not just the first.
     */
    fun observeBirthdaysByName(name: String): Flow<List<Birthday>?>
    suspend fun insertBirthdays(birthdays: ArrayList<Birthday>)
    suspend fun deleteBirthdayRoom(calendar: Calendar)
    suspend fun deleteBirthdays(birthdayList: ArrayList<Birthday>)
    suspend fun getBirthday(calendar: Calendar): Birthday?
    suspend fun insertBirthdayCache(birthdayCacheList: List<BirthdayCache>)
    suspend fun getAllBirthdayCaches(): List<BirthdayCache>
    suspend fun deleteBirthdayCaches()
    suspend fun deleteNotes(notes : ArrayList<CalendarNotesRoom>) : Unit
    suspend fun getCalendarNotesRoom(calendar : Calendar) : CalendarNotesRoom?
    suspend fun saveCalendarNotesRoom(calendar: Calendar, notes: String?, reminderEnabled: Boolean = false)
    suspend fun getAllCalendarNotesRoom() : List<CalendarNotesRoom>
    fun observeNoteOnDate(calendar: Calendar): Flow<CalendarNotesRoom?>
    suspend fun deleteCalendarNotesRoom(calendar: Calendar)
    /**
     * The month's numbering convention is set by the implementation, so callers must match it.
     */
    fun observeNotesByMonth(year : Int, month : Int): Flow<List<CalendarNotesRoom>>
    fun observeNotesByType(type : Int) : Flow<List<CalendarNotesRoom>>
    fun observeNotesByTag(notesString : String) : Flow<List<CalendarNotesRoom>>

    /**
     * Removes every note, unlike deleteNotes and deleteCalendarNotesRoom, which remove only the
     * given entries.
     */
    suspend fun deleteAllNotes()
}
