package app.calendar.dbhelper

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

/**
 * Local store for calendar notes, birthdays and their upload and birthday caches.
 */
interface CalendarDbHelper {
    /**
     * Requires an ArrayList; wrap a plain List with ArrayList(list) before calling.
     */
    suspend fun insertCalendarNotes(calendarNotesRooms: ArrayList<CalendarNotesRoom>): Unit
    suspend fun insertNotesUploadCache(calendarNotesUploadCacheList : List<CalendarNotesUploadCacheRoom>)
    suspend fun updateBirthdayIds(calendar: Calendar, newIds: List<String>)
    suspend fun getNotesUploadCache(): List<CalendarNotesUploadCacheRoom>
    /**
     * Nullable, unlike getAllBirthdays, so callers must handle null as well as an empty list.
     */
    suspend fun getBirthdaysByName(name: String): List<Birthday>?
    suspend fun getAllBirthdays(): List<Birthday>
    fun observeAllBirthdays(): Flow<List<Birthday>>
    /**
     * Emitted lists may be null, unlike observeAllBirthdays.
     */
    fun observeBirthdaysByName(name: String): Flow<List<Birthday>?>
    suspend fun insertBirthdays(birthdays: ArrayList<Birthday>)
    suspend fun deleteBirthdayOnDate(calendar: Calendar)
    /**
     * Takes an ArrayList, as insertBirthdays does, not a plain List.
     */
    suspend fun deleteBirthdays(birthdayList: ArrayList<Birthday>)
    suspend fun getBirthdayByDate(date: Calendar): Birthday?
    suspend fun insertBirthdayCache(birthdayCacheList: List<BirthdayCache>)
    suspend fun getAllBirthdayCaches(): List<BirthdayCache>
    suspend fun clearBirthdayCache()
    suspend fun deleteNotes(notes : ArrayList<CalendarNotesRoom>) : Unit
    suspend fun getNotesOnDate(calendar : Calendar) : CalendarNotesRoom?
    suspend fun updateNote(date: Calendar, newNote: String, isSynced: Boolean = false)
    suspend fun getAllNotes() : List<CalendarNotesRoom>
    /**
     * Emits null for a date that has no note.
     */
    fun observeNoteOnDate(calendar: Calendar): Flow<CalendarNotesRoom?>
    suspend fun getNotesForDay(calendar: Calendar): CalendarNotesRoom?
    fun observeNotesByMonth(year : Int, month : Int): Flow<List<CalendarNotesRoom>>
    fun observeNotesByYear(year : Int) : Flow<List<CalendarNotesRoom>>
    fun observeNotesByKeyword(keyword : String) : Flow<List<CalendarNotesRoom>>

    suspend fun deleteAllNotes()
}
