package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

/**
 * Deletes one cache row by exact id equality.
 */
public final class UploadCacheDeleteAdapter extends d5.i_2<CalendarNotesUploadCacheRoom> {
    public UploadCacheDeleteAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String b() {
        return "DELETE FROM `CalendarNotesUploadCacheRoom` WHERE `id` = ?";
    }
}
