/*
 * Shared statement that removes birthdaycache rows with one calendarDate bound at index 1. A NULL
 * binding matches no row.
 */
package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BirthdayCacheDeleteQuery extends SharedSQLiteStatement {
    public BirthdayCacheDeleteQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM birthdaycache WHERE calendarDate = ?";
    }
}
