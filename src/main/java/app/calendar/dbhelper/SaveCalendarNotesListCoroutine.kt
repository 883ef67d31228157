/*
 * Saves a batch of calendar notes in two steps: the ids of notes whose text is null or blank go to
 * deleteNotes first, then the remaining notes go to insertNotes.
 */
package app.calendar.dbhelper

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import kotlin.text.isNullOrBlank

class SaveCalendarNotesListCoroutine(
    private val notes: List<CalendarNotesRoom>,
    private val dbHelper: RoomDbHelperImpl
) {
    suspend operator fun invoke() {
        val calendarNotesDao = dbHelper.mAppRoomDatabase.calendarNotesDao()
        // Ids of the notes whose text is blank
        val notesWithEmptyValue = notes.filter {
            it.notes.isNullOrBlank()
        }.map {
            it.id
        }
        // Blank notes are handed over by id to deleteNotes and never reach insertNotes.
        calendarNotesDao
            .deleteNotes(ArrayList(notesWithEmptyValue))

        // Notes that still have text
        val emptyNotes = notes.filter {
            !it.notes.isNullOrBlank()
        }
        calendarNotesDao
            .insertNotes(ArrayList(emptyNotes))
    }
}
