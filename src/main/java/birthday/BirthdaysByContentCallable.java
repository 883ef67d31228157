package birthday;

import android.database.Cursor;

import com.google.android.gms.internal.ads.wn0;
import com.velrobex.calendardatamodel.model.birthday.Birthday;

import d5.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the content-filtered query built by the caller to Birthday objects. It can be
 * called repeatedly with the same statement, so call() never passes it to d().
 */
public final class BirthdaysByContentCallable implements Callable {
    public final BirthdayDaoImpl dao;

    public final y_2 statement;

    public BirthdaysByContentCallable(BirthdayDaoImpl dao, y_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List call() throws Exception {
        // Only the cursor is closed afterwards. The bound statement is kept for later calls.
        Cursor cursor = wn0.e(this.dao.database, this.statement, false);

        ArrayList<Birthday> birthdays;
        try {
            int dateIndex = androidx.appcompat.widget.k_2.f(cursor, "calendarDate");
            int contentIndex = androidx.appcompat.widget.k_2.f(cursor, "content");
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
        this.statement.d();
    }
}
