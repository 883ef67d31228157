/*
 * Holds a one-parameter SharedSQLiteStatement that deletes the CalendarNotesUploadCacheRoom row
 * whose id equals the bound value exactly. No LIKE pattern matching is involved.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UploadCacheDeleteByIdStatement extends SharedSQLiteStatement {
    public UploadCacheDeleteByIdStatement(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CalendarNotesUploadCacheRoom WHERE id = ?";
    }
}
