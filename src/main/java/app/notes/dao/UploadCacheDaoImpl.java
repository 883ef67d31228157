/*
 * Stores and reads cached upload rows of id and notes in CalendarNotesUploadCacheRoom. It offers a
 * batch insert, a read of every row and a clear of the whole table. The two writes run as
 * transactions on CoroutinesRoom's write path, and the read runs outside a transaction with a
 * CancellationSignal. The insert adapter and the delete-all statement are built once in the
 * constructor and reused on every call.
 */
package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for CalendarNotesUploadCacheRoom rows of id and notes. Each suspend method hands its
 * callable and the continuation to CoroutinesRoom.
 */
public final class UploadCacheDaoImpl implements CalendarNotesUploadCacheDao {
    /**
     * Shared statement that empties the table, reused across clearUploadCaches calls instead of
     * being compiled each time.
     */
    public final UploadCacheDeleteAllStatement __preparedStmtOfDeleteAllUploadCaches;
    /**
     * INSERT OR REPLACE adapter, so caching a row that conflicts with a stored one overwrites it
     * instead of failing the batch.
     */
    public final UploadCacheInsertAdapter __insertionAdapterOfCalendarNotesUploadCacheRoom;
    /**
     * Every DAO call runs through this database, the same instance handed to each helper in the
     * constructor.
     */
    public final RoomDatabase __db;

    public UploadCacheDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.__db = appRoomDatabase;
        this.__insertionAdapterOfCalendarNotesUploadCacheRoom = new UploadCacheInsertAdapter(appRoomDatabase);
        new UploadCacheDeleteAdapter(appRoomDatabase);
        new UploadCacheDeleteByIdStatement(appRoomDatabase);
        this.__preparedStmtOfDeleteAllUploadCaches = new UploadCacheDeleteAllStatement(appRoomDatabase);
    }

    /**
     * Removes every cached row in one write transaction. On an already empty table it deletes
     * nothing and still commits.
     */
    @Override
    public Object clearUploadCaches(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() throws Exception {
                // acquire() is paired with release(statement) in the finally, so the statement is handed back
                // even when executeUpdateDelete() throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = UploadCacheDaoImpl.this.__preparedStmtOfDeleteAllUploadCaches.acquire();
                // setTransactionSuccessful() follows only a successful executeUpdateDelete(); endTransaction() runs either way.
                UploadCacheDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UploadCacheDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UploadCacheDaoImpl.this.__db.endTransaction();
                    UploadCacheDaoImpl.this.__preparedStmtOfDeleteAllUploadCaches.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Reads the whole table without a transaction, and the CancellationSignal lets a cancelled
     * coroutine stop the query. An empty table gives an empty list, not null.
     */
    @Override
    public Object getAllUploadCaches(kotlin.coroutines.Continuation<? super List<CalendarNotesUploadCacheRoom>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesUploadCacheRoom", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<CalendarNotesUploadCacheRoom>>() {
            @Override // java.util.concurrent.Callable
            public List<CalendarNotesUploadCacheRoom> call() throws Exception {
                Cursor cursor = DBUtil.query(UploadCacheDaoImpl.this.__db, query, false, null);
                try {
                    // A missing id or notes column makes these calls throw before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each column is tested with isNull first, so a NULL reaches the
                        // two-argument constructor as null.
                        arrayList.add(new CalendarNotesUploadCacheRoom(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // release() follows close() since this query runs once.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes list in one write transaction with INSERT OR REPLACE. Rows already stored but absent
     * from list are left as they are.
     */
    @Override
    public Object insertUploadCaches(final List<CalendarNotesUploadCacheRoom> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() throws Exception {
                UploadCacheDaoImpl.this.__db.beginTransaction();
                try {
                    // All elements are written inside one beginTransaction()/setTransactionSuccessful()/endTransaction() bracket, and a failure on
                    // any one skips setTransactionSuccessful().
                    UploadCacheDaoImpl.this.__insertionAdapterOfCalendarNotesUploadCacheRoom.insert(list);
                    UploadCacheDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UploadCacheDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
