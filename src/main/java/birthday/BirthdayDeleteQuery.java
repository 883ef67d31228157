/*
 * Shared statement that removes birthday rows with a given calendarDate. deleteBirthday binds
 * index 1, runs it and then releases it.
 */
package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BirthdayDeleteQuery extends SharedSQLiteStatement {
    public BirthdayDeleteQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM birthday WHERE calendarDate = ?";
    }
}
