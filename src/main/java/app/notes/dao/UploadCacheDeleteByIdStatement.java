package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

/**
 * One ? for the id; a NULL binding matches no row.
 */
public final class UploadCacheDeleteByIdStatement extends a0_2 {
    public UploadCacheDeleteByIdStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override // d5.a0_2
    public String b() {
        return "DELETE FROM CalendarNotesUploadCacheRoom WHERE id = ?";
    }
}
