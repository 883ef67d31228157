package birthday;

import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

public final class BirthdayDeletionAdapter extends d5.i_2<Birthday> {
    public BirthdayDeletionAdapter(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Selects the row by calendarDate only, through one placeholder.
        return "DELETE FROM `Birthday` WHERE `calendarDate` = ?";
    }
}
