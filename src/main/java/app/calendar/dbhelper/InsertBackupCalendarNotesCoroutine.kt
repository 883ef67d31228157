/*
 * Merges restored calendar notes into the notes table by id, then passes all queued notes to
 * insertNotes in one call after the loop. A note with no stored row is queued unchanged, and one
 * whose trimmed text matches the stored text is left out. For differing notes, the stored object
 * is changed in place and queued. Its text is rebuilt from the " | "-separated parts of both
 * notes, capped at the note character limit, and its reminder flag is merged.
 */
package app.calendar.dbhelper

import android.text.TextUtils
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

class InsertBackupCalendarNotesCoroutine(
    private val notes: List<CalendarNotesRoom>,
    private val dbHelper: RoomDbHelperImpl
) {

    suspend operator fun invoke() {
        val notesList = arrayListOf<CalendarNotesRoom>()

        // Prepare the list
        val calendarNotesDao =  dbHelper.mAppRoomDatabase.calendarNotesDao()
        for (currentNote in notes) {
            val foundExistingNote = calendarNotesDao.getNoteById(currentNote.id)
            if (foundExistingNote != null) {
                val foundNote = foundExistingNote.notes.trim().toString()
                if (!foundNote.contentEquals(currentNote.notes.trim().toString())) {
                    // The set keeps a part found in both texts once, but it does not keep
                    // insertion order, so parts may be reordered in the joined text.
                    val names = HashSet<String>()

                    val existingNote = foundExistingNote.notes
                    if (existingNote.contains(" | ")) {
                        for (name in existingNote.split(" | ").toTypedArray()) {
                            names.add(name.trim().toString())
                        }
                    } else {
                        names.add(existingNote.trim().toString())
                    }

                    val currentNoteString = currentNote.notes
                    if (currentNoteString.contains(" | ")) {
                        for (name in currentNoteString.split(" | ").toTypedArray()) {
                            names.add(name.trim().toString())
                        }
                    } else {
                        names.add(currentNote.notes.trim().toString())
                    }

                    var joinedString = TextUtils.join(" | ", names)
                    val charLimit = dbHelper.context.resources.getInteger(R.integer.note_char_limit)
                    // Both branches store the joined text; only the over-limit case is cut to
                    // charLimit characters first.
                    if (joinedString.length > charLimit) {
                        joinedString = joinedString.substring(0, charLimit)
                        foundExistingNote.notes = joinedString
                    } else {
                        foundExistingNote.notes = joinedString
                    }

                    // The reminder stays on if either note has it on, e.g. stored false and
                    // incoming true gives true, so merging never turns a reminder off.
                    var reminderEnabled = false
                    if (foundExistingNote.reminderEnabled) {
                        reminderEnabled = true
                    } else if (currentNote.reminderEnabled) {
                        reminderEnabled = true
                    }

                    foundExistingNote.reminderEnabled = reminderEnabled
                    notesList.add(foundExistingNote)
                }
            } else {
                notesList.add(currentNote)
            }
        }

        dbHelper.mAppRoomDatabase.calendarNotesDao().insertNotes(notesList)
    }
}
