/*
 * Room adapter that deletes a BirthdayCache row matched by calendarDate. bind() puts only the date
 * key at the single placeholder, so content plays no part in which row goes.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayCacheDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<BirthdayCache> {
    public BirthdayCacheDeletionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `BirthdayCache` WHERE `calendarDate` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, BirthdayCache entity) {
        statement.bindString(1, entity.getDateKey());
    }
}
