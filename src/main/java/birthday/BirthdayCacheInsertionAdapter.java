/*
 * Room insertion adapter for BirthdayCache. insert() compiles the statement from createQuery() and
 * calls bind() once for each entity, so every entity becomes one calendarDate/content row.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

/**
 * Binds a BirthdayCache as dateKey at index 1 and content at index 2, matching the column order in
 * createQuery().
 */
public final class BirthdayCacheInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public BirthdayCacheInsertionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException for any entity that is not a BirthdayCache.
        BirthdayCache cache = (BirthdayCache) entity;
        if (cache.getDateKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, cache.getDateKey());
        }

        if (cache.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, cache.getContent());
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, an insert that conflicts with a unique or primary key replaces the old
        // row instead of failing.
        return "INSERT OR REPLACE INTO `BirthdayCache` (`calendarDate`,`content`) VALUES (?,?)";
    }
}
