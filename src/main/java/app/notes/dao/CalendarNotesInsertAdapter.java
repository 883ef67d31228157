package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

/**
 * Binds one CalendarNotesRoom per row. On a key conflict SQLite replaces the stored row.
 */
public final class CalendarNotesInsertAdapter extends d5.j_2 {
    public CalendarNotesInsertAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `CalendarNotesRoom` (`id`,`notes`,`reminderEnabled`) VALUES (?,?,?)";
    }

    @Override // d5.j_2
    public void d(h5.f_2 statement, Object o) {
        CalendarNotesRoom calendarNotesRoom = (CalendarNotesRoom) o;
        // Bind positions 1-3 follow the column order in b(); reorder both together.
        if (calendarNotesRoom.id == null) {
            statement.H0(1);
        } else {
            statement.e0(1, calendarNotesRoom.id);
        }
        if (calendarNotesRoom.notes == null) {
            statement.H0(2);
        } else {
            statement.e0(2, calendarNotesRoom.notes);
        }
        // The boolean is stored as 1 or 0.
        statement.q0(3, calendarNotesRoom.reminderEnabled ? 1 : 0);
    }
}
