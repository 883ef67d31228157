package birthday;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.internal.ads.wn0;
import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import bw.o_2;
import d5.w_2;
import d5.y_2;
import oz.o0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the birthday table. One-shot reads pass their query to d() after a single run,
 * while observe methods hand the query to a callable that keeps it.
 */
public final class BirthdayDaoImpl implements BirthdayDao {
    public final w_2 database;

    public final BirthdayInsertionAdapter insertionAdapter;

    public final BirthdayDeleteQuery deleteQuery;

    public BirthdayDaoImpl(AppRoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BirthdayInsertionAdapter(database);
        // The generated deletion and update adapters are created but not kept
        new BirthdayDeletionAdapter(database);
        new BirthdayUpdateAdapter(database);
        this.deleteQuery = new BirthdayDeleteQuery(database);
    }

    @Override
    public final Object getAllBirthdays(fw.d_2<? super List<Birthday>> continuation) {
        // No arguments are bound, and the query is passed to d() in the finally block once the
        // rows are read.
        final y_2 query = y_2.c(0, "SELECT * FROM birthday");
        CancellationSignal signal = new CancellationSignal();
        return d5.f_2.c(this.database, signal, new Callable<List<Birthday>>() {
            @Override
            public List<Birthday> call() throws Exception {
                Cursor cursor = wn0.e(BirthdayDaoImpl.this.database, query, false);

                ArrayList<Birthday> birthdays;
                try {
                    int dateIndex = androidx.appcompat.widget.k_2.f(cursor, "calendarDate");
                    int contentIndex = androidx.appcompat.widget.k_2.f(cursor, "content");
                    // Sized to the row count, so an empty table yields an empty list.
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
                    query.d();
                }

                return birthdays;
            }
        }, continuation);
    }

    @Override
    public final Object insertBirthdays(ArrayList dateKeys, fw.d_2 continuation) {
        // Runs BirthdayDeleteInCallable over dateKeys through the same d5.f_2.d path as the other
        // writes.
        return d5.f_2.d(this.database, new BirthdayDeleteInCallable(this, dateKeys), continuation);
    }

    //observe birthday
    @Override
    public final o0_2 observeAllBirthdays() {
        // Built once here and reused by AllBirthdaysCallable on every call, so this method does
        // not pass it to d().
        y_2 query = y_2.c(0, "SELECT * FROM birthday");
        return d5.f_2.b(this.database, new String[]{"birthday"}, new AllBirthdaysCallable(this, query));
    }

    @Override
    public final Object getBirthdayById(String dateKey, fw.d_2<? super Birthday> continuation) {
        // LIKE without added wildcards treats '%' and '_' inside dateKey as patterns, and SQLite's
        // default LIKE ignores ASCII case. LIMIT 1 keeps only the first match.
        final y_2 query = y_2.c(1, "SELECT * FROM birthday WHERE calendarDate lIKE ? LIMIT 1");
        // A null dateKey goes through H0 rather than e0.
        if (dateKey == null) {
            query.H0(1);
        } else {
            query.e0(1, dateKey);
        }

        CancellationSignal signal = new CancellationSignal();
        return d5.f_2.c(this.database, signal, new Callable<Birthday>() {
            @Override
            public Birthday call() throws Exception {
                Cursor cursor = wn0.e(BirthdayDaoImpl.this.database, query, false);

                Birthday birthday;
                try {
                    int dateIndex = androidx.appcompat.widget.k_2.f(cursor, "calendarDate");
                    int contentIndex = androidx.appcompat.widget.k_2.f(cursor, "content");
                    // When no row matches, the result is null rather than an exception.
                    if (cursor.moveToFirst()) {
                        String foundDateKey;
                        if (cursor.isNull(dateIndex)) {
                            foundDateKey = null;
                        } else {
                            foundDateKey = cursor.getString(dateIndex);
                        }

                        String content;
                        if (cursor.isNull(contentIndex)) {
                            content = null;
                        } else {
                            content = cursor.getString(contentIndex);
                        }

                        birthday = new Birthday(foundDateKey, content);
                    } else {
                        birthday = null;
                    }
                } finally {
                    cursor.close();
                    query.d();
                }
                return birthday;
            }
        }, continuation);
    }

    @Override
    public final o0_2 observeBirthdayById(String content) {
        // The argument is wrapped in '%' on both sides, so any row whose content contains it
        // matches. If the bound value is SQL NULL, the concatenation is NULL and no row matches.
        y_2 query = y_2.c(1, "SELECT * FROM birthday WHERE content LIKE '%' || ? || '%'");
        if (content == null) {
            query.H0(1);
        } else {
            query.e0(1, content);
        }

        // The bound statement is owned by BirthdaysByContentCallable from here on.
        return d5.f_2.b(this.database, new String[]{"birthday"}, new BirthdaysByContentCallable(this, query));
    }

    @Override
    public final Object deleteBirthday(final String dateKey, fw.d_2<? super o_2> continuation) {
        return d5.f_2.d(this.database, new Callable<o_2>() {
            @Override
            public o_2 call() throws Exception {
                // The statement from a() is handed back through c() in finally, after l(), even
                // when r() throws.
                h5.f_2 statement = BirthdayDaoImpl.this.deleteQuery.a();
                if (dateKey == null) {
                    statement.H0(1);
                } else {
                    statement.e0(1, dateKey);
                }

                BirthdayDaoImpl.this.database.c();

                try {
                    // p() is reached only once r() succeeds, while l() always runs.
                    statement.r();
                    BirthdayDaoImpl.this.database.p();
                    return o_2.a;
                } finally {
                    BirthdayDaoImpl.this.database.l();
                    BirthdayDaoImpl.this.deleteQuery.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object searchBirthdays(String dateSuffix, fw.d_2<? super List<Birthday>> continuation) {
        // Only a leading '%' is added, so this matches keys ending in dateSuffix. For example,
        // "25" matches "1225" and "0525" but not "2512".
        final y_2 query = y_2.c(1, "SELECT * FROM birthday WHERE calendarDate lIKE '%' || ?");
        if (dateSuffix == null) {
            query.H0(1);
        } else {
            query.e0(1, dateSuffix);
        }

        CancellationSignal signal = new CancellationSignal();
        return d5.f_2.c(this.database, signal, new Callable<List<Birthday>>() {
            @Override
            public List<Birthday> call() throws Exception {
                Cursor cursor = wn0.e(BirthdayDaoImpl.this.database, query, false);

                ArrayList<Birthday> birthdays;
                try {
                    int dateIndex = androidx.appcompat.widget.k_2.f(cursor, "calendarDate");
                    int contentIndex = androidx.appcompat.widget.k_2.f(cursor, "content");
                    // An empty match gives an empty list, never null.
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
                    query.d();
                }

                return birthdays;
            }
        }, continuation);
    }

    @Override
    public final Object insertBirthdayArray(final Birthday[] birthdays, fw.d_2<? super o_2> continuation) {
        return d5.f_2.d(this.database, new Callable<o_2>() {
            @Override
            public o_2 call() throws Exception {
                BirthdayDaoImpl.this.database.c();

                try {
                    // All birthdays go through one g() call between c() and l(). p() is skipped if
                    // g() throws.
                    BirthdayDaoImpl.this.insertionAdapter.g(birthdays);
                    BirthdayDaoImpl.this.database.p();
                    return o_2.a;
                } finally {
                    BirthdayDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }

}
