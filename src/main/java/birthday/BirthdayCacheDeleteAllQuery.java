/*
 * Shared statement that deletes every birthdaycache row. The DAO acquires it, runs it and then
 * releases it for reuse.
 */
package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class BirthdayCacheDeleteAllQuery extends SharedSQLiteStatement {
    public BirthdayCacheDeleteAllQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from birthdaycache";
    }
}
