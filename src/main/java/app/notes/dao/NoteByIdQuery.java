/*
 * Runs the bound single-row id lookup for CalendarNotesDaoImpl.observeNoteById each time its Flow
 * re-queries. It maps the first row to a CalendarNotesRoom, or returns null when nothing matches.
 * The cursor is closed after every call, but the query is kept because later re-runs need the same
 * bound statement. Only finalize() returns it to Room's pool.
 */
package app.notes.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class NoteByIdQuery implements Callable<CalendarNotesRoom> {
    public final RoomSQLiteQuery statement;
    public final CalendarNotesDaoImpl dao;

    public NoteByIdQuery(CalendarNotesDaoImpl calendarNotesDaoImpl, RoomSQLiteQuery query) {
        this.dao = calendarNotesDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final CalendarNotesRoom call() throws Exception {
        CalendarNotesRoom calendarNotesRoom;
        // The false argument asks DBUtil not to copy the cursor into memory, and the null means no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderEnabled");
            // An empty cursor leaves calendarNotesRoom null, and that null is what the Flow emits.
            if (cursor.moveToFirst()) {
                CalendarNotesRoom foundNote = new CalendarNotesRoom();
                if (cursor.isNull(idIndex)) {
                    foundNote.id = null;
                } else {
                    foundNote.id = cursor.getString(idIndex);
                }
                if (cursor.isNull(notesIndex)) {
                    foundNote.notes = null;
                } else {
                    foundNote.notes = cursor.getString(notesIndex);
                }
                // Non-zero means true, matching the 1 or 0 written by the insert adapter.
                foundNote.reminderEnabled = cursor.getInt(reminderIndex) != 0;
                calendarNotesRoom = foundNote;
            } else {
                calendarNotesRoom = null;
            }
            return calendarNotesRoom;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releasing here ties the query's return to garbage collection of this callable, which cannot
     * happen while the Flow that holds it is still reachable.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
