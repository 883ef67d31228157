package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

/**
 * No WHERE clause: clearUploadCaches uses this to empty the whole table.
 */
public final class UploadCacheDeleteAllStatement extends a0_2 {
    public UploadCacheDeleteAllStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override // d5.a0_2
    public String b() {
        return "DELETE FROM CalendarNotesUploadCacheRoom";
    }
}
