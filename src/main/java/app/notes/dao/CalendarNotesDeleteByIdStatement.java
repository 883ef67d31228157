package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

/**
 * Used by deleteNote. Its single ? takes the id, and a NULL id removes nothing.
 */
public final class CalendarNotesDeleteByIdStatement extends a0_2 {
    public CalendarNotesDeleteByIdStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override // d5.a0_2
    public String b() {
        return "DELETE FROM CalendarNotesRoom WHERE id = ?";
    }
}
