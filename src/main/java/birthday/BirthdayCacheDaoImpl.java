package birthday;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the birthdaycache table. Each read builds a fresh query, and each write runs
 * between beginTransaction() and endTransaction().
 */
public final class BirthdayCacheDaoImpl implements BirthdayCacheDao {
    public final RoomDatabase database;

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
    public final Object getAllBirthdayCaches(kotlin.coroutines.Continuation<? super List<BirthdayCache>> continuation) {
        // No arguments are bound. The statement is passed to release() in the finally block, so it
        // serves exactly one read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthdaycache", 0);
        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, new Callable<List<BirthdayCache>>() {
            @Override
            public List<BirthdayCache> call() throws Exception {
                Cursor cursor = DBUtil.query(BirthdayCacheDaoImpl.this.database, query, false, null);

                ArrayList<BirthdayCache> caches;
                try {
                    // Both indexes are fetched once before the loop and reused for every row.
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendarDate");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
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
                    // The cursor is closed and release() is called whether mapping finishes or throws.
                    cursor.close();
                    query.release();
                }

                return caches;
            }
        }, continuation);
    }

    @Override
    public final Object clearBirthdayCaches(kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement from acquire() is handed back through release() in finally, after endTransaction() has run.
                androidx.sqlite.db.SupportSQLiteStatement statement = BirthdayCacheDaoImpl.this.deleteAllQuery.acquire();
                BirthdayCacheDaoImpl.this.database.beginTransaction();

                try {
                    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally, while endTransaction() runs in every case.
                    statement.executeUpdateDelete();
                    BirthdayCacheDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BirthdayCacheDaoImpl.this.database.endTransaction();
                    BirthdayCacheDaoImpl.this.deleteAllQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertBirthdayCaches(final BirthdayCache[] caches, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BirthdayCacheDaoImpl.this.database.beginTransaction();

                try {
                    // The whole array goes through one insert() call between beginTransaction() and endTransaction(). setTransactionSuccessful() is
                    // skipped if insert() throws.
                    BirthdayCacheDaoImpl.this.insertionAdapter.insert(caches);
                    BirthdayCacheDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BirthdayCacheDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
