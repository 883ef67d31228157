package birthday;

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayCacheDeletionAdapter extends d5.i_2<BirthdayCache> {
    public BirthdayCacheDeletionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Selects the row by calendarDate only, through the single placeholder.
        return "DELETE FROM `BirthdayCache` WHERE `calendarDate` = ?";
    }
}
