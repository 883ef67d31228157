/*
 * Checks the Room database that open() builds. Data written through the DAOs survives closing and
 * reopening. A hand-built version 4 file is migrated and keeps its notes. RoomDbHelperImpl removes
 * a day's rows when given a blank note or an empty name list. All three tests use the same named
 * file in the app's database folder, and each closes its database before reopening it or ending.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.calendar.dbhelper.RoomDbHelperImpl
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRoomDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The file name that open() uses. The migration test writes its old-schema tables to this path
     * before Room opens it.
     */
    private val name = "com.velrobex.thailandcalendar.db"

    /**
     * Three migrations are registered. Starting from versions 0 and 1, Room may instead drop and
     * recreate the tables.
     */
    private fun open(): AppRoomDatabase =
        Room.databaseBuilder(context, AppRoomDatabase::class.java, name)
            .addMigrations(AppRoomDatabase.firstMigration, AppRoomDatabase.secondMigration, AppRoomDatabase.thirdMigration)
            .fallbackToDestructiveMigrationFrom(0, 1)
            .build()

    @Test
    fun noteAndBirthdaySavedThroughDaosReadBackAfterReopen() = runBlocking {
        val db = open()
        db.calendarNotesDao().updateNote(CalendarNotesRoom().apply {
            // Ids are dates written as year, month and day digits: 20260316 is 16 March 2026, as
            // the helper test's lookup confirms.
            id = "20260316"; notes = "dentist"; reminderEnabled = true
        })
        // Several names share one day's row, joined by §, the same form getBirthday returns as
        // Anna§Ben below.
        db.birthdayDao().insertBirthdayArray(arrayOf(Birthday("19900521", "Anna§Ben")))
        db.close()

        // A new instance built on the same file, so the reads come from disk rather than from the
        // closed one.
        val reopened = open()
        val note = reopened.calendarNotesDao().getNoteById("20260316")!!
        assertEquals("dentist", note.notes)
        assertEquals(true, note.reminderEnabled)
        assertEquals(Birthday("19900521", "Anna§Ben"), reopened.birthdayDao().getBirthdayById("19900521"))
        reopened.close()
    }

    @Test
    fun version4DatabaseMigratesKeepingNotesWithReminderOff() = runBlocking {
        val file = context.getDatabasePath(name)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // The old notes table has no reminderEnabled column. After migration, the note reads
            // back with it false.
            execSQL("CREATE TABLE `CalendarNotesRoom` (`id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))")
            // The other three tables are created from AppRoomDatabase_Impl's create statements, so
            // only the notes table has the old shape.
            execSQL(AppRoomDatabase_Impl.CREATE_NOTES_UPLOAD_CACHE)
            execSQL(AppRoomDatabase_Impl.CREATE_BIRTHDAY)
            execSQL(AppRoomDatabase_Impl.CREATE_BIRTHDAY_CACHE)
            execSQL("INSERT INTO CalendarNotesRoom (id, notes) VALUES (?, ?)", arrayOf("20260101", "new year"))
            // The SQLite user version is set to 4, so Room runs its migrations from 4 when open()
            // is called.
            version = 4
            close()
        }

        val db = open()
        val note = db.calendarNotesDao().getNoteById("20260101")!!
        assertEquals("new year", note.notes)
        assertFalse(note.reminderEnabled)
        db.close()
    }

    @Test
    fun blankNoteAndEmptyNameListRemoveTheDay() = runBlocking {
        val db = open()
        val helper = RoomDbHelperImpl(context, db)
        // Only year, month and day are set; the other Calendar fields keep the current time.
        val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 16) }

        helper.saveCalendarNotesRoom(day, "dentist", false)
        helper.updateBirthdayIds(day, listOf("Anna", "Ben"))
        assertEquals("Anna§Ben", helper.getBirthday(day)!!.content)

        // Two spaces count as blank: the day's note row is deleted rather than saved with
        // whitespace.
        helper.saveCalendarNotesRoom(day, "  ", false)
        // An empty name list deletes the day's birthday row.
        helper.updateBirthdayIds(day, emptyList())
        assertNull(db.calendarNotesDao().getNoteById("20260316"))
        assertNull(db.birthdayDao().getBirthdayById("20260316"))
        db.close()
    }
}
