/*
 * Room adapter that deletes a Birthday row matched by calendarDate. bind() fills only the single
 * placeholder with the date key, so content plays no part in the match.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayDeletionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter<Birthday> {
    public BirthdayDeletionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Birthday` WHERE `calendarDate` = ?";
    }

    @Override
    protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Birthday entity) {
        statement.bindString(1, entity.getDateKey());
    }
}
