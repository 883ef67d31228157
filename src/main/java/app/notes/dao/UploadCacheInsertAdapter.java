package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

/**
 * Binds one upload-cache row. A row conflicting on a key replaces the stored one.
 */
public final class UploadCacheInsertAdapter extends d5.j_2 {
    public UploadCacheInsertAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String b() {
        return "INSERT OR REPLACE INTO `CalendarNotesUploadCacheRoom` (`id`,`notes`) VALUES (?,?)";
    }

    @Override // d5.j_2
    public void d(h5.f_2 statement, Object o) {
        CalendarNotesUploadCacheRoom calendarNotesUploadCacheRoom = (CalendarNotesUploadCacheRoom) o;
        // Positions 1 and 2 follow the column order in b(); null values bind as NULL.
        if (calendarNotesUploadCacheRoom.getId() == null) {
            statement.H0(1);
        } else {
            statement.e0(1, calendarNotesUploadCacheRoom.getId());
        }
        if (calendarNotesUploadCacheRoom.getNotes() == null) {
            statement.H0(2);
        } else {
            statement.e0(2, calendarNotesUploadCacheRoom.getNotes());
        }
    }
}
