package birthday;

import androidx.room.util.CursorUtil;
import android.database.Cursor;

import androidx.room.util.DBUtil;
import com.velrobex.calendardatamodel.model.birthday.Birthday;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the content-filtered query built by the caller to Birthday objects. It can be
 * called repeatedly with the same statement, so call() never passes it to release().
 */
public final class BirthdaysByContentCallable implements Callable {
    public final BirthdayDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public BirthdaysByContentCallable(BirthdayDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List call() throws Exception {
        // Only the cursor is closed afterwards. The bound statement is kept for later calls.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);

        ArrayList<Birthday> birthdays;
        try {
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendarDate");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            // An empty result gives an empty list, and NULL columns become null fields.
            birthdays = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String dateKey;
                if (cursor.isNull(dateIndex)) {
                    dateKey = null;
                } else {
                    dateKey = cursor.getString(dateIndex);
                }

                String content;
                if (cursor.isNull(contentIndex)) {
                    content = null;
                } else {
                    content = cursor.getString(contentIndex);
                }

                birthdays.add(new Birthday(dateKey, content));
            }
        } finally {
            cursor.close();
        }

        return birthdays;
    }

    // The query is kept for repeated flow emissions and released only here
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
