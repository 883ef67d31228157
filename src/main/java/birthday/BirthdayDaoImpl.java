/*
 * Implements BirthdayDao over the birthday table of a Room database. Suspending reads and writes
 * go through CoroutinesRoom.execute, while the two observe methods go through
 * CoroutinesRoom.createFlow so Room re-queries after the birthday table changes. Reads turn each
 * cursor row into a Birthday from its calendarDate and content columns and keep SQL NULLs as Java
 * nulls. Writes use the insertion adapter and shared delete statement built in the constructor,
 * and each wraps its SQL in beginTransaction() and endTransaction(), so a failed statement leaves
 * the table as it was.
 */
package birthday;

import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import com.velrobex.calendardatamodel.model.birthday.Birthday;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the birthday table. One-shot reads pass their query to release() after a single run,
 * while observe methods hand the query to a callable that keeps it.
 */
public final class BirthdayDaoImpl implements BirthdayDao {
    /**
     * The database that every query and statement here runs against. BirthdayDeleteInCallable,
     * AllBirthdaysCallable and BirthdaysByContentCallable also read it through their dao field.
     */
    public final RoomDatabase database;

    /**
     * Shared by every insertBirthdayArray call, which uses only its insert().
     */
    public final BirthdayInsertionAdapter insertionAdapter;

    /**
     * Shared delete-by-date statement. deleteBirthday acquires it and must release it within the
     * same call so that later calls can reuse it.
     */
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
    public final Object getAllBirthdays(kotlin.coroutines.Continuation<? super List<Birthday>> continuation) {
        // No arguments are bound, and the query is passed to release() in the finally block once the
        // rows are read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthday", 0);
        // The signal is handed to execute so that cancelling the coroutine can cancel the running
        // query.
        CancellationSignal signal = new CancellationSignal();
        // false marks a plain read that runs outside a transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Birthday>>() {
            @Override
            public List<Birthday> call() throws Exception {
                // false asks DBUtil.query not to copy the cursor first, and null passes no
                // cancellation signal to this inner query.
                Cursor cursor = DBUtil.query(BirthdayDaoImpl.this.database, query, false, null);

                ArrayList<Birthday> birthdays;
                try {
                    // getColumnIndexOrThrow fails before any row is read if a column is missing,
                    // and the finally block still closes the cursor.
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendarDate");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // Presized to the row count. An empty table gives an empty list, never null.
                    birthdays = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String dateKey;
                        // Checking isNull first keeps a SQL NULL as a Java null in the Birthday.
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
                    query.release();
                }

                return birthdays;
            }
        }, continuation);
    }

    /**
     * The callable stores dateKeys by reference, so changing the list before the write runs
     * changes which keys it covers.
     */
    @Override
    public final Object insertBirthdays(ArrayList dateKeys, kotlin.coroutines.Continuation continuation) {
        // Runs BirthdayDeleteInCallable over dateKeys through the same CoroutinesRoom.execute path as the other
        // writes.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new BirthdayDeleteInCallable(this, dateKeys), continuation);
    }

    //observe birthday
    @Override
    public final Flow observeAllBirthdays() {
        // Built once here and reused by AllBirthdaysCallable on every call, so this method does
        // not pass it to release().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthday", 0);
        // The table-name array tells Room which table's changes rerun the callable. Each rerun
        // maps fresh rows with the same query object.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"birthday"}, new AllBirthdaysCallable(this, query));
    }

    /**
     * Returns the first row whose calendarDate matches dateKey under LIKE, or null when no row
     * matches.
     */
    @Override
    public final Object getBirthdayById(String dateKey, kotlin.coroutines.Continuation<? super Birthday> continuation) {
        // LIMIT 1 keeps at most one row. LIKE without wildcards compares the whole value while
        // ignoring ASCII letter case, and any % or _ inside dateKey acts as a wildcard.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthday WHERE calendarDate lIKE ? LIMIT 1", 1);
        // A null dateKey goes through bindNull rather than bindString.
        if (dateKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dateKey);
        }

        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, new Callable<Birthday>() {
            @Override
            public Birthday call() throws Exception {
                Cursor cursor = DBUtil.query(BirthdayDaoImpl.this.database, query, false, null);

                Birthday birthday;
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendarDate");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // moveToFirst returns false on an empty result, which leads to the null
                    // return.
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
                    // Released here because this query serves a single call, unlike the queries
                    // held by the observe methods.
                    query.release();
                }
                return birthday;
            }
        }, continuation);
    }

    /**
     * Emits every birthday whose content contains the given text, and emits again after writes to
     * the birthday table.
     */
    @Override
    public final Flow observeBirthdayById(String content) {
        // The pattern is built in SQL, so the text cake becomes '%cake%' and matches content
        // holding cake anywhere. A null argument makes the pattern NULL, which matches no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthday WHERE content LIKE '%' || ? || '%'", 1);
        if (content == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, content);
        }

        // BirthdaysByContentCallable keeps the bound query and reruns it for each emission, so it
        // is not released here.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"birthday"}, new BirthdaysByContentCallable(this, query));
    }

    @Override
    public final Object deleteBirthday(final String dateKey, kotlin.coroutines.Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement from acquire() is handed back through release() in finally, after endTransaction(), even
                // when executeUpdateDelete() throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = BirthdayDaoImpl.this.deleteQuery.acquire();
                // A null dateKey binds NULL, and calendarDate = NULL is never true, so no row is
                // deleted.
                if (dateKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, dateKey);
                }

                BirthdayDaoImpl.this.database.beginTransaction();

                try {
                    // setTransactionSuccessful() is reached only once executeUpdateDelete() succeeds, while endTransaction() always runs.
                    statement.executeUpdateDelete();
                    BirthdayDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BirthdayDaoImpl.this.database.endTransaction();
                    BirthdayDaoImpl.this.deleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Lists birthdays whose calendarDate ends with dateSuffix.
     */
    @Override
    public final Object searchBirthdays(String dateSuffix, kotlin.coroutines.Continuation<? super List<Birthday>> continuation) {
        // The wildcard goes only in front: suffix 25 gives '%25', which matches 1225 but not 2512.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM birthday WHERE calendarDate lIKE '%' || ?", 1);
        // A null suffix makes the whole pattern NULL, so the result is an empty list.
        if (dateSuffix == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, dateSuffix);
        }

        CancellationSignal signal = new CancellationSignal();
        return androidx.room.CoroutinesRoom.execute(this.database, false, signal, new Callable<List<Birthday>>() {
            @Override
            public List<Birthday> call() throws Exception {
                Cursor cursor = DBUtil.query(BirthdayDaoImpl.this.database, query, false, null);

                ArrayList<Birthday> birthdays;
                try {
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calendarDate");
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // As in getAllBirthdays, no matches give an empty list rather than null.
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
                    query.release();
                }

                return birthdays;
            }
        }, continuation);
    }

    /**
     * Inserts every birthday in the array through INSERT OR REPLACE, so a conflicting key replaces
     * the existing row.
     */
    @Override
    public final Object insertBirthdayArray(final Birthday[] birthdays, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // true runs this callable as a write through Room's transaction path.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                BirthdayDaoImpl.this.database.beginTransaction();

                try {
                    // All birthdays go through one insert() call between beginTransaction() and endTransaction(). setTransactionSuccessful() is skipped if
                    // insert() throws.
                    BirthdayDaoImpl.this.insertionAdapter.insert(birthdays);
                    BirthdayDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // When setTransactionSuccessful() was never reached, endTransaction() rolls
                    // back, so a failed insert leaves no part of the array behind.
                    BirthdayDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

}
