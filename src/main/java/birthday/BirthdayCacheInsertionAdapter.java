package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

/**
 * Binds a BirthdayCache as dateKey at index 1 and content at index 2, matching the column order in
 * b().
 */
public final class BirthdayCacheInsertionAdapter extends d5.j_2 {
    public BirthdayCacheInsertionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final void d(h5.f_2 statement, Object entity) {
        BirthdayCache cache = (BirthdayCache) entity;
        if (cache.getDateKey() == null) {
            statement.H0(1);
        } else {
            statement.e0(1, cache.getDateKey());
        }

        if (cache.getContent() == null) {
            statement.H0(2);
        } else {
            statement.e0(2, cache.getContent());
        }
    }

    @Override
    public final String b() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `BirthdayCache` (`calendarDate`,`content`) VALUES (?,?)";
    }
}
