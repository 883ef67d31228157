package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

/**
 * Binds a Birthday as dateKey at index 1 and content at index 2, matching the column order in b().
 */
public final class BirthdayInsertionAdapter extends d5.j_2 {
    public BirthdayInsertionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final void d(h5.f_2 statement, Object param) {
        Birthday birthday = (Birthday) param;
        if (birthday.getDateKey() == null) {
            statement.H0(1);
        } else {
            statement.e0(1, birthday.getDateKey());
        }

        if (birthday.getContent() == null) {
            statement.H0(2);
        } else {
            statement.e0(2, birthday.getContent());
        }
    }

    @Override
    public final String b() {
        // On a uniqueness conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `Birthday` (`calendarDate`,`content`) VALUES (?,?)";
    }
}
