/*
 * Writes CalendarNotesUploadCacheRoom entities with INSERT OR REPLACE, binding getId() and
 * getNotes() to the two placeholders. bind casts each object it receives to the entity type, so
 * any other element type fails with ClassCastException.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

public final class UploadCacheInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public UploadCacheInsertAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        // OR REPLACE removes a stored row that the new one conflicts with on a uniqueness
        // constraint, rather than aborting the batch.
        return "INSERT OR REPLACE INTO `CalendarNotesUploadCacheRoom` (`id`,`notes`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        CalendarNotesUploadCacheRoom calendarNotesUploadCacheRoom = (CalendarNotesUploadCacheRoom) o;
        // Positions 1 and 2 follow the column order in createQuery(); null values bind as NULL.
        if (calendarNotesUploadCacheRoom.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, calendarNotesUploadCacheRoom.getId());
        }
        if (calendarNotesUploadCacheRoom.getNotes() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, calendarNotesUploadCacheRoom.getNotes());
        }
    }
}
