/*
 * Stores and reads per-day birthdays and calendar notes in a Room database, where each day is
 * keyed by its date formatted as "yyyyMMdd", and also manages a notes upload cache and a birthday
 * cache table. Each method passes one call, or a loop of calls, to a DAO taken from
 * mAppRoomDatabase. Many methods switch to Dispatchers.IO with withContext, but the cache methods
 * and deleteAllNotes run on whatever dispatcher the caller uses. Single-day reads return an empty
 * placeholder record instead of null, and saving empty content deletes that day's row.
 */
package app.calendar.dbhelper

import android.content.Context
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import app.calendar.year.CalendarDateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RoomDbHelperImpl(val context: Context, val mAppRoomDatabase: AppRoomDatabase) : CalendarDbHelper {
    /**
     * Builds the key from the calendar, so 5 March 2024 becomes "20240305". If the DAO finds no
     * row, it returns an unsaved Birthday with that key and an empty string, so callers always get
     * a non-null value.
     */
    override suspend fun getBirthday(calendar: Calendar): Birthday {
        return withContext(Dispatchers.IO) {
            val dateStr = CalendarDateUtils.format(calendar, "yyyyMMdd")
            mAppRoomDatabase.birthdayDao().getBirthdayById(dateStr) ?: Birthday(dateKey = dateStr, "")
        }
    }

    override suspend fun getAllBirthday(): List<Birthday> {
        return withContext(Dispatchers.IO) {
            mAppRoomDatabase.birthdayDao().getAllBirthdays()
        }
    }

    /**
     * Unlike most methods here, this one does not wrap the DAO call in withContext, so it runs on
     * the caller's dispatcher.
     */
    override suspend fun getNotesUploadCache(): List<CalendarNotesUploadCacheRoom> {
        return mAppRoomDatabase.calendarNotesUploadCacheDao().getAllUploadCaches()
    }

    override suspend fun getAllBirthdayCaches(): List<BirthdayCache> {
       return mAppRoomDatabase.birthdayCacheDao().getAllBirthdayCaches()
    }

    override suspend fun insertNotesUploadCache(list: List<CalendarNotesUploadCacheRoom>) {
        mAppRoomDatabase.calendarNotesUploadCacheDao().insertUploadCaches(list)
    }

    /**
     * An empty ids list removes that day's row instead of storing an empty entry. Otherwise a
     * Birthday built from the calendar and ids is written through the same array insert that
     * insertBirthdays uses.
     */
    override suspend fun updateBirthdayIds(calendar: Calendar, ids: List<String>) {
        withContext(Dispatchers.IO) {
            if (ids.isEmpty()) {
                val key = CalendarDateUtils.format(calendar, "yyyyMMdd")
                mAppRoomDatabase.birthdayDao().deleteBirthday(key)
            } else {
                val newBirthDay = Birthday(calendar, ids)
                mAppRoomDatabase.birthdayDao().insertBirthdayArray(arrayOf(newBirthDay))
            }
        }
    }

    override suspend fun getBirthdayListByDateKey(dateKey: String): List<Birthday> {
        return withContext(Dispatchers.IO) {
            mAppRoomDatabase.birthdayDao().searchBirthdays(dateKey)
        }
    }

    override suspend fun deleteBirthdayCaches() {
        mAppRoomDatabase.birthdayCacheDao().clearBirthdayCaches()
    }

    override suspend fun insertBirthdayCache(list: List<BirthdayCache>) {
        // The DAO takes an array, so the list is copied into a new array before the call.
        mAppRoomDatabase.birthdayCacheDao().insertBirthdayCaches(list.map { it }.toTypedArray())
    }

    override suspend fun getCalendarNotesRoom(calendar: Calendar): CalendarNotesRoom {
        return withContext(Dispatchers.IO) {
            // Formats the key with SimpleDateFormat and Locale.US so it keeps ASCII digits and
            // matches the "yyyyMMdd" keys built elsewhere. A new formatter is created on each
            // call.
            val strDate = SimpleDateFormat("yyyyMMdd", Locale.US).run { format(calendar.time) }
            // When no note exists, the placeholder gets the day's id and empty notes but is not
            // saved.
            mAppRoomDatabase.calendarNotesDao().getNoteById(strDate) ?: CalendarNotesRoom().also {
                it.id = strDate
                it.notes = ""
            }
        }
    }

    override suspend fun insertBirthdays(list: ArrayList<Birthday>) {
        withContext(Dispatchers.IO) {
            mAppRoomDatabase.birthdayDao().insertBirthdayArray(list.toTypedArray())
        }
    }

    override suspend fun insertCalendarNotes(list: ArrayList<CalendarNotesRoom>) {
        withContext(Dispatchers.IO) {
            // Each note is written with its own updateNote call, in list order.
            list.forEach { mAppRoomDatabase.calendarNotesDao().updateNote(it) }
        }
    }

    override fun observeNotesByTag(notesString: String): Flow<List<CalendarNotesRoom>> {
        return mAppRoomDatabase.calendarNotesDao().observeNotesBySearch(notesString)
    }

    override fun observeNoteOnDate(calendar: Calendar): Flow<CalendarNotesRoom?> {
        return mAppRoomDatabase.calendarNotesDao().observeNoteById(
            CalendarDateUtils.format(
                calendar,
                "yyyyMMdd"
            )
        )
    }

    override fun observeNotesByType(type: Int): Flow<List<CalendarNotesRoom>> {
        return mAppRoomDatabase.calendarNotesDao().observeNotesByType(type)
    }

    override fun observeNotesByMonth(year: Int, month: Int): Flow<List<CalendarNotesRoom>> {
        // Month prefix of the "yyyyMMdd" note ids, padded to two digits
        val date = if (month < 10) "$year" + "0" + month
            else "$year$month"
        return mAppRoomDatabase.calendarNotesDao().observeNotesByDate(date)
    }

    override fun observeAllBirthdays(): Flow<List<Birthday>> {
       return mAppRoomDatabase.birthdayDao().observeAllBirthdays()
    }

    override suspend fun deleteAllNotes() {
        // Clears only the notes upload cache table, through its DAO, on the caller's dispatcher.
        mAppRoomDatabase.calendarNotesUploadCacheDao().clearUploadCaches()
    }

    override suspend fun deleteNotes(list: ArrayList<CalendarNotesRoom>) {
        withContext(Dispatchers.IO) {
            // Issues one delete per note, using each note's id as the key.
            list.forEach { mAppRoomDatabase.calendarNotesDao().deleteNote(it.id) }
        }
    }

    override suspend fun saveCalendarNotesRoom(calendar: Calendar, notes: String?, reminderEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            val strDate = SimpleDateFormat("yyyyMMdd", Locale.US).run { format(calendar.time) }
            // Null, empty or whitespace-only text deletes the day's note. Any other text writes a
            // fresh CalendarNotesRoom with the id, text and reminder flag. All other fields keep
            // the values set by its constructor.
            if (notes.isNullOrBlank()) {
                mAppRoomDatabase.calendarNotesDao().deleteNote(strDate)
            } else {
                mAppRoomDatabase.calendarNotesDao().updateNote(CalendarNotesRoom().apply {
                    id = strDate; this.notes = notes; this.reminderEnabled = reminderEnabled
                })
            }
        }
    }

    override fun observeBirthdaysByName(searchText: String): Flow<List<Birthday>> {
        // The search text goes unchanged to the DAO's observeBirthdayById.
        return mAppRoomDatabase.birthdayDao().observeBirthdayById(searchText)
    }

    override suspend fun getAllCalendarNotesRoom(): List<CalendarNotesRoom> {
        return withContext(Dispatchers.IO) {
            // The DAO result is copied into a new ArrayList before it is returned.
            ArrayList<CalendarNotesRoom>().apply { addAll(mAppRoomDatabase.calendarNotesDao().getAllNotes()) }
        }
    }

    override suspend fun deleteBirthdays(list: ArrayList<Birthday>) {
        withContext(Dispatchers.IO) {
            // Issues one delete per entry, each keyed by that entry's dateKey.
            list.forEach { mAppRoomDatabase.birthdayDao().deleteBirthday(it.dateKey) }
        }
    }

    override suspend fun deleteCalendarNotesRoom(calendar: Calendar) {
        withContext(Dispatchers.IO) {
            // Uses the same CalendarDateUtils key format as observeNoteOnDate, so it targets the
            // row that method observes.
            val dateStr = CalendarDateUtils.format(
                calendar,
                "yyyyMMdd"
            )
            mAppRoomDatabase.calendarNotesDao().deleteNote(dateStr)
        }
    }

    override suspend fun deleteBirthdayRoom(calendar: Calendar) {
        withContext(Dispatchers.IO) {
            // Removes the same key that getBirthday reads and that updateBirthdayIds deletes when
            // given an empty list.
            mAppRoomDatabase.birthdayDao().deleteBirthday(CalendarDateUtils.format(calendar, "yyyyMMdd"))
        }
    }
}
