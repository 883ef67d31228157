package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayCacheUpdateAdapter extends d5.i_2<BirthdayCache> {
    public BirthdayCacheUpdateAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Placeholders are the new calendarDate, the new content, then the calendarDate that
        // selects the row.
        return "UPDATE OR REPLACE `BirthdayCache` SET `calendarDate` = ?,`content` = ? WHERE `calendarDate` = ?";
    }
}
