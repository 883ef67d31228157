/*
 * Writes CalendarNotesRoom entities with INSERT OR REPLACE. bind casts each object it receives to
 * CalendarNotesRoom and fills id, notes and reminderEnabled, so any other element type fails with
 * ClassCastException.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

public final class CalendarNotesInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public CalendarNotesInsertAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes a stored row that the new one conflicts with on a uniqueness
        // constraint, rather than aborting the statement.
        return "INSERT OR REPLACE INTO `CalendarNotesRoom` (`id`,`notes`,`reminderEnabled`) VALUES (?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        CalendarNotesRoom calendarNotesRoom = (CalendarNotesRoom) o;
        // Bind positions 1-3 follow the column order in createQuery(); reorder both together.
        if (calendarNotesRoom.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, calendarNotesRoom.id);
        }
        if (calendarNotesRoom.notes == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, calendarNotesRoom.notes);
        }
        // The boolean is stored as 1 or 0, and the DAO readers turn any non-zero value back into
        // true.
        statement.bindLong(3, calendarNotesRoom.reminderEnabled ? 1 : 0);
    }
}
