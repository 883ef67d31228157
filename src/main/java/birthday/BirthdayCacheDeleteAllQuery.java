package birthday;

import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import d5.a0_2;

public final class BirthdayCacheDeleteAllQuery extends a0_2 {
    public BirthdayCacheDeleteAllQuery(AppRoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Has no WHERE clause, so every cached row is removed.
        return "DELETE from birthdaycache";
    }
}
