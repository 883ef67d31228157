/*
 * Holds the unconditional DELETE that empties CalendarNotesUploadCacheRoom as a reusable
 * SharedSQLiteStatement. UploadCacheDaoImpl.clearUploadCaches acquires and releases it around each
 * run.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UploadCacheDeleteAllStatement extends SharedSQLiteStatement {
    public UploadCacheDeleteAllStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CalendarNotesUploadCacheRoom";
    }
}
