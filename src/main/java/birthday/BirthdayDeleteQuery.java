package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

public final class BirthdayDeleteQuery extends a0_2 {
    public BirthdayDeleteQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Deletes rows whose calendarDate equals the bound argument.
        return "DELETE FROM birthday WHERE calendarDate = ?";
    }
}
