/*
 * Provides the delete-by-exact-id SQL for CalendarNotesUploadCacheRoom entities and binds getId()
 * to its single placeholder. EntityDeletionOrUpdateAdapter can then remove any entity passed to it
 * by that id.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

public final class UploadCacheDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<CalendarNotesUploadCacheRoom> {
    public UploadCacheDeleteAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `CalendarNotesUploadCacheRoom` WHERE `id` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CalendarNotesUploadCacheRoom entity) {
        // Only the id is bound, so the notes value plays no part in which row is deleted.
        statement.bindString(1, entity.getId());
    }
}
