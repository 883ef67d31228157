/*
 * Holds the one-parameter DELETE by exact id as a SharedSQLiteStatement.
 * CalendarNotesDaoImpl.deleteNote acquires, binds and releases it around each run instead of
 * compiling it again.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class CalendarNotesDeleteByIdStatement extends SharedSQLiteStatement {
    public CalendarNotesDeleteByIdStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CalendarNotesRoom WHERE id = ?";
    }
}
