package birthday;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.google.android.gms.internal.ads.wn0;
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import bw.o_2;
import d5.w_2;
import d5.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the birthdaycache table. Each read builds a fresh query, and each write runs
 * between c() and l().
 */
public final class BirthdayCacheDaoImpl implements BirthdayCacheDao {
    public final w_2 database;

    public final BirthdayCacheInsertionAdapter insertionAdapter;

    public final BirthdayCacheDeleteAllQuery deleteAllQuery;

    public BirthdayCacheDaoImpl(AppRoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new BirthdayCacheInsertionAdapter(database);
        // The remaining generated adapters are created but not kept
        new BirthdayCacheDeletionAdapter(database);
        new BirthdayCacheUpdateAdapter(database);
        new BirthdayCacheDeleteQuery(database);
        this.deleteAllQuery = new BirthdayCacheDeleteAllQuery(database);
    }

    @Override
    public final Object getAllBirthdayCaches(fw.d_2<? super List<BirthdayCache>> continuation) {
        // No arguments are bound. The statement is passed to d() in the finally block, so it
        // serves exactly one read.
        final y_2 query = y_2.c(0, "SELECT * FROM birthdaycache");
        CancellationSignal signal = new CancellationSignal();
        return d5.f_2.c(this.database, signal, new Callable<List<BirthdayCache>>() {
            @Override
            public List<BirthdayCache> call() throws Exception {
                Cursor cursor = wn0.e(BirthdayCacheDaoImpl.this.database, query, false);

                ArrayList<BirthdayCache> caches;
                try {
                    // Both indexes are fetched once before the loop and reused for every row.
                    int dateIndex = androidx.appcompat.widget.k_2.f(cursor, "calendarDate");
                    int contentIndex = androidx.appcompat.widget.k_2.f(cursor, "content");
                    // Sized to the row count, so an empty table gives an empty list, never null.
                    caches = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String dateKey;
                        // A SQL NULL in either column is carried into BirthdayCache as a Java
                        // null.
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

                        caches.add(new BirthdayCache(dateKey, content));
                    }
                } finally {
                    // The cursor is closed and d() is called whether mapping finishes or throws.
                    cursor.close();
                    query.d();
                }

                return caches;
            }
        }, continuation);
    }

    @Override
    public final Object clearBirthdayCaches(fw.d_2<? super o_2> continuation) {
        return d5.f_2.d(this.database, new Callable<o_2>() {
            @Override
            public o_2 call() throws Exception {
                // The statement from a() is handed back through c() in finally, after l() has run.
                h5.f_2 statement = BirthdayCacheDaoImpl.this.deleteAllQuery.a();
                BirthdayCacheDaoImpl.this.database.c();

                try {
                    // p() is reached only when r() returns normally, while l() runs in every case.
                    statement.r();
                    BirthdayCacheDaoImpl.this.database.p();
                    return o_2.a;
                } finally {
                    BirthdayCacheDaoImpl.this.database.l();
                    BirthdayCacheDaoImpl.this.deleteAllQuery.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertBirthdayCaches(final BirthdayCache[] caches, fw.d_2<? super o_2> continuation) {
        return d5.f_2.d(this.database, new Callable<o_2>() {
            @Override
            public o_2 call() throws Exception {
                BirthdayCacheDaoImpl.this.database.c();

                try {
                    // The whole array goes through one g() call between c() and l(). p() is
                    // skipped if g() throws.
                    BirthdayCacheDaoImpl.this.insertionAdapter.g(caches);
                    BirthdayCacheDaoImpl.this.database.p();
                    return o_2.a;
                } finally {
                    BirthdayCacheDaoImpl.this.database.l();
                }
            }
        }, continuation);
    }
}
