/*
 * Backs CalendarNotesDaoImpl.observeNotesByDate. Every call re-executes the string-prefix query
 * and maps each row, in ascending id order, to a CalendarNotesRoom. A null prefix or no match
 * gives an empty list. The bound query is shared by all re-runs, so call() only closes its cursor
 * and leaves releasing the query to finalize().
 */
package app.notes.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotesByIdPrefixQuery implements Callable<List<? extends CalendarNotesRoom>> {
    public final RoomSQLiteQuery statement;
    public final CalendarNotesDaoImpl dao;

    public NotesByIdPrefixQuery(CalendarNotesDaoImpl calendarNotesDaoImpl, RoomSQLiteQuery query) {
        this.dao = calendarNotesDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends CalendarNotesRoom> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // These throw if the result lacks any of the three columns, before the loop starts.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderEnabled");
            // getCount() gives the exact row count, so the list is sized once.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                CalendarNotesRoom calendarNotesRoom = new CalendarNotesRoom();
                if (cursor.isNull(idIndex)) {
                    calendarNotesRoom.id = null;
                } else {
                    calendarNotesRoom.id = cursor.getString(idIndex);
                }
                if (cursor.isNull(notesIndex)) {
                    calendarNotesRoom.notes = null;
                } else {
                    calendarNotesRoom.notes = cursor.getString(notesIndex);
                }
                // Non-zero integers map to true, and 0 maps to false.
                calendarNotesRoom.reminderEnabled = cursor.getInt(reminderIndex) != 0;
                arrayList.add(calendarNotesRoom);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Hands the query back to Room's pool only once this callable is collected, after the Flow
     * that re-runs it is gone.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
