/*
 * Declares storage operations for calendar notes: suspend functions for one-shot reads, updates
 * and deletes, and Flow-returning functions that emit notes by date, search query, type or id.
 */
package app.notes.dao

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import kotlinx.coroutines.flow.Flow

interface CalendarNotesDao {
    suspend fun getAllNotes(): List<CalendarNotesRoom>

    /**
     * Not a suspend function, unlike the other writes, so it can be called outside a coroutine.
     */
    fun insertNotes(notes: ArrayList<CalendarNotesRoom>)

    suspend fun deleteNote(id: String)

    suspend fun getNoteById(id: String): CalendarNotesRoom?

    fun observeNotesByDate(date: String): Flow<List<CalendarNotesRoom>>

    suspend fun updateNote(note: CalendarNotesRoom)

    fun observeNotesBySearch(query: String): Flow<List<CalendarNotesRoom>>

    suspend fun deleteNotes(ids: ArrayList<String>)

    fun observeNotesByType(type: Int): Flow<List<CalendarNotesRoom>>

    fun observeNoteById(id: String): Flow<CalendarNotesRoom?>
}
