package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

public final class BirthdayCacheDeleteQuery extends a0_2 {
    public BirthdayCacheDeleteQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Deletes rows whose calendarDate equals the one bound argument.
        return "DELETE FROM birthdaycache WHERE calendarDate = ?";
    }
}
