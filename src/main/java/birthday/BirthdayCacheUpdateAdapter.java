/*
 * Room adapter that rewrites a BirthdayCache row found by its calendarDate. bind() uses the date
 * key twice, at 1 as the new value and at 3 in the WHERE match, so the key stays the same while
 * content at 2 changes.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayCacheUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<BirthdayCache> {
    public BirthdayCacheUpdateAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `BirthdayCache` SET `calendarDate` = ?,`content` = ? WHERE `calendarDate` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, BirthdayCache entity) {
        statement.bindString(1, entity.getDateKey());
        statement.bindString(2, entity.getContent());
        statement.bindString(3, entity.getDateKey());
    }
}
