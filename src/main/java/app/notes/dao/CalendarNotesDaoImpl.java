/*
 * Reads and writes CalendarNotesRoom rows (id, notes, reminderEnabled) through Room. The one-shot
 * reads and every write except insertNotes run inside CoroutinesRoom.execute. Writes pass the
 * transaction flag and reads do not. The observe methods bind their query once and return a Flow
 * that re-runs a separate callable class whenever the CalendarNotesRoom table changes. The insert
 * adapter and the shared delete statement are built once in the constructor and reused by every
 * call, and the callable classes query through the public __db field.
 */
package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the CalendarNotesRoom table. Suspend methods hand a callable and the continuation to
 * CoroutinesRoom. Observe methods build a Flow from the table name and a row-mapping callable.
 */
public final class CalendarNotesDaoImpl implements CalendarNotesDao {
    /**
     * INSERT OR REPLACE adapter shared by insertNotes and updateNote, so both overwrite a stored
     * row that conflicts on a uniqueness constraint instead of failing.
     */
    public final CalendarNotesInsertAdapter __insertionAdapterOfCalendarNotesRoom;
    /**
     * One compiled delete-by-exact-id statement reused across deleteNote calls rather than
     * compiled again on each call.
     */
    public final CalendarNotesDeleteByIdStatement __preparedStmtOfDeleteNoteById;
    /**
     * Public because the Flow callables and DeleteNotesByIdsCallable live in their own classes and
     * must query and open transactions through this same database.
     */
    public final RoomDatabase __db;

    /**
     * The database is stored as __db and also handed to each helper, so every statement and
     * adapter here works against the same database.
     */
    public CalendarNotesDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.__db = appRoomDatabase;
        this.__insertionAdapterOfCalendarNotesRoom = new CalendarNotesInsertAdapter(appRoomDatabase);
        new CalendarNotesDeleteAdapter(appRoomDatabase);
        this.__preparedStmtOfDeleteNoteById = new CalendarNotesDeleteByIdStatement(appRoomDatabase);
    }

    /**
     * Deletes the row whose id equals str exactly, unlike the LIKE lookups further down. A null
     * str binds NULL, and since id = NULL is never true in SQL, nothing is deleted. The true flag
     * makes CoroutinesRoom run the callable as a write transaction.
     */
    @Override
    public Object deleteNote(final String str, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() throws Exception {
                // The statement comes from acquire() and is handed back through release(statement) in the
                // finally, even when executeUpdateDelete() throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = CalendarNotesDaoImpl.this.__preparedStmtOfDeleteNoteById.acquire();
                String str2 = str;
                if (str2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str2);
                }
                // setTransactionSuccessful() is reached only when executeUpdateDelete() returns normally; endTransaction() runs on both paths.
                CalendarNotesDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    CalendarNotesDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    CalendarNotesDaoImpl.this.__db.endTransaction();
                    CalendarNotesDaoImpl.this.__preparedStmtOfDeleteNoteById.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * All rows share one transaction. If insert throws partway, setTransactionSuccessful() is
     * skipped and endTransaction() rolls back the rows already written. An empty list just commits
     * an empty transaction.
     */
    @Override
    public void insertNotes(ArrayList list) {
        // Synchronous: the work happens here directly rather than through CoroutinesRoom. assertNotSuspendingTransaction() comes before
        // beginTransaction().
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCalendarNotesRoom.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Reads the whole table without a transaction (false flag), and the CancellationSignal lets a
     * cancelled coroutine stop the query. An empty table yields an empty list, not null.
     */
    @Override
    public Object getAllNotes(kotlin.coroutines.Continuation<? super List<? extends CalendarNotesRoom>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom", 0);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<? extends CalendarNotesRoom>>() {
            @Override // java.util.concurrent.Callable
            public List<? extends CalendarNotesRoom> call() throws Exception {
                Cursor cursor = DBUtil.query(CalendarNotesDaoImpl.this.__db, query, false, null);
                try {
                    // getColumnIndexOrThrow throws when a column is absent, so a table lacking any
                    // of these three columns fails before a single row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderEnabled");
                    // getCount() pre-sizes the list to the exact number of rows.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CalendarNotesRoom calendarNotesRoom = new CalendarNotesRoom();
                        if (cursor.isNull(idIndex)) {
                            calendarNotesRoom.id = null;
                        } else {
                            calendarNotesRoom.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(notesIndex)) {
                            calendarNotesRoom.notes = null;
                        } else {
                            calendarNotesRoom.notes = cursor.getString(notesIndex);
                        }
                        // Any non-zero integer reads as true and 0 as false, matching the 1 or 0
                        // that CalendarNotesInsertAdapter writes.
                        calendarNotesRoom.reminderEnabled = cursor.getInt(reminderIndex) != 0;
                        arrayList.add(calendarNotesRoom);
                    }
                    return arrayList;
                } finally {
                    // release() runs right after the cursor closes because this one-shot query is not
                    // read again.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * LIKE with no wildcard in the pattern matches ASCII letters case-insensitively, so 'abc' also
     * finds 'ABC', while a '%' or '_' inside str acts as a wildcard. LIMIT 1 keeps only the first
     * match, and no match returns null.
     */
    @Override
    public Object getNoteById(String str, kotlin.coroutines.Continuation<? super CalendarNotesRoom> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1", 1);
        query.bindString(1, str);
        return androidx.room.CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<CalendarNotesRoom>() {
            @Override // java.util.concurrent.Callable
            public CalendarNotesRoom call() throws Exception {
                CalendarNotesRoom calendarNotesRoom;
                Cursor cursor = DBUtil.query(CalendarNotesDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                    int reminderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminderEnabled");
                    if (cursor.moveToFirst()) {
                        CalendarNotesRoom foundNote = new CalendarNotesRoom();
                        if (cursor.isNull(idIndex)) {
                            foundNote.id = null;
                        } else {
                            foundNote.id = cursor.getString(idIndex);
                        }
                        if (cursor.isNull(notesIndex)) {
                            foundNote.notes = null;
                        } else {
                            foundNote.notes = cursor.getString(notesIndex);
                        }
                        foundNote.reminderEnabled = cursor.getInt(reminderIndex) != 0;
                        calendarNotesRoom = foundNote;
                    } else {
                        // moveToFirst() is false on an empty cursor, so a missing note comes back
                        // as null rather than as an empty object.
                        calendarNotesRoom = null;
                    }
                    return calendarNotesRoom;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Prefix match: '%' is appended to str, so 'ab' returns ids 'ab', 'ab1' and 'abc' in that
     * ascending order. A null str makes NULL || '%' NULL, so the Flow emits empty lists. The query
     * is not released here, because NotesByIdPrefixQuery reuses it on every re-run.
     */
    @Override
    public Flow observeNotesByDate(String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' ORDER BY id ASC", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"CalendarNotesRoom"}, new NotesByIdPrefixQuery(this, query));
    }

    /**
     * Substring match on notes: 'lo' matches 'hello' and 'Lots'. An empty str matches every row
     * whose notes is not NULL. With no ORDER BY, rows come in whatever order SQLite returns them.
     */
    @Override
    public Flow observeNotesBySearch(String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom WHERE notes LIKE '%' || ? || '%'", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"CalendarNotesRoom"}, new NotesByTextQuery(this, query));
    }

    /**
     * Same SQL as observeNotesByDate, but i is bound as an integer. SQLite's || turns it into
     * text, so i = 7 matches ids starting with '7', such as '7' and '72'.
     */
    @Override
    public Flow observeNotesByType(int i) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' ORDER BY id ASC", 1);
        query.bindLong(1, i);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"CalendarNotesRoom"}, new NotesByIdPrefixIntQuery(this, query));
    }

    /**
     * Flow form of getNoteById with the same LIKE and LIMIT 1 match. Each table change re-runs
     * NoteByIdQuery, which emits null while no row matches.
     */
    @Override
    public Flow observeNoteById(String str) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1", 1);
        query.bindString(1, str);
        return androidx.room.CoroutinesRoom.createFlow(this.__db, false, new String[]{"CalendarNotesRoom"}, new NoteByIdQuery(this, query));
    }

    /**
     * The IN list is sized from list only when the callable runs, inside a write transaction.
     */
    @Override
    public Object deleteNotes(ArrayList list, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new DeleteNotesByIdsCallable(this, list), continuation);
    }

    /**
     * Goes through the insert adapter, so this is an INSERT OR REPLACE. A note conflicting with a
     * stored row replaces it, and a note with no stored counterpart is inserted rather than
     * ignored.
     */
    @Override
    public Object updateNote(final CalendarNotesRoom calendarNotesRoom, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.__db, true, new Callable<kotlin.Unit>() {
            @Override // java.util.concurrent.Callable
            public kotlin.Unit call() throws Exception {
                CalendarNotesDaoImpl.this.__db.beginTransaction();
                try {
                    CalendarNotesDaoImpl.this.__insertionAdapterOfCalendarNotesRoom.insert(calendarNotesRoom);
                    CalendarNotesDaoImpl.this.__db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    CalendarNotesDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }
}
