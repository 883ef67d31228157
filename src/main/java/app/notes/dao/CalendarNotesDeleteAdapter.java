package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

/**
 * Deletes by exact id equality, unlike the LIKE lookups in the DAO.
 */
public final class CalendarNotesDeleteAdapter extends d5.i_2<CalendarNotesRoom> {
    public CalendarNotesDeleteAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String b() {
        return "DELETE FROM `CalendarNotesRoom` WHERE `id` = ?";
    }
}
