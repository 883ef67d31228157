/*
 * Room insertion adapter for Birthday. insert() compiles the statement from createQuery() and
 * calls bind() once for each entity, so every Birthday becomes one calendarDate/content row.
 */
package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

/**
 * Binds a Birthday as dateKey at index 1 and content at index 2, matching the column order in createQuery().
 */
public final class BirthdayInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public BirthdayInsertionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object param) {
        // The cast throws ClassCastException for any parameter that is not a Birthday.
        Birthday birthday = (Birthday) param;
        if (birthday.getDateKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, birthday.getDateKey());
        }

        if (birthday.getContent() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, birthday.getContent());
        }
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts with a unique or primary key is replaced instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `Birthday` (`calendarDate`,`content`) VALUES (?,?)";
    }
}
