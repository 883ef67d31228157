package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayUpdateAdapter extends d5.i_2<Birthday> {
    public BirthdayUpdateAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Placeholders are the new calendarDate, the new content, then the calendarDate that
        // selects the row.
        return "UPDATE OR REPLACE `Birthday` SET `calendarDate` = ?,`content` = ? WHERE `calendarDate` = ?";
    }
}
