/*
 * Provides the delete-by-exact-id SQL for CalendarNotesRoom entities. bind copies entity.id into
 * the single placeholder, so notes and reminderEnabled play no part in which row is removed.
 */
package app.notes.dao;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

public final class CalendarNotesDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<CalendarNotesRoom> {
    public CalendarNotesDeleteAdapter(AppRoomDatabase appRoomDatabase) {
        super(appRoomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `CalendarNotesRoom` WHERE `id` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, CalendarNotesRoom entity) {
        statement.bindString(1, entity.id);
    }
}
