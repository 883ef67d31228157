/*
 * Room adapter that rewrites a Birthday row found by its calendarDate. The date key is bound at 1
 * and 3, so the key stays the same while content at 2 changes.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Birthday> {
    public BirthdayUpdateAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `Birthday` SET `calendarDate` = ?,`content` = ? WHERE `calendarDate` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Birthday entity) {
        statement.bindString(1, entity.getDateKey());
        statement.bindString(2, entity.getContent());
        statement.bindString(3, entity.getDateKey());
    }
}
