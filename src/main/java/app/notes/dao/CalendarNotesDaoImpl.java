package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.widget.k_2;

import com.google.android.gms.internal.ads.wn0;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom;

import d5.w_2;
import d5.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import oz.o0_2;

/**
 * DAO for the CalendarNotesRoom table. Suspend methods hand a callable and the continuation to
 * d5.f_2. Observe methods build an o0_2 from the table name and a row-mapping callable.
 */
public final class CalendarNotesDaoImpl implements CalendarNotesDao {
    public final CalendarNotesInsertAdapter __insertionAdapterOfCalendarNotesRoom;
    public final CalendarNotesDeleteByIdStatement __preparedStmtOfDeleteNoteById;
    public final w_2 __db;

    public CalendarNotesDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.__db = appRoomDatabase;
        this.__insertionAdapterOfCalendarNotesRoom = new CalendarNotesInsertAdapter(appRoomDatabase);
        new CalendarNotesDeleteAdapter(appRoomDatabase);
        this.__preparedStmtOfDeleteNoteById = new CalendarNotesDeleteByIdStatement(appRoomDatabase);
    }

    @Override
    public Object deleteNote(final String str, fw.d_2<? super bw.o_2> continuation) {
        return d5.f_2.d(this.__db, new Callable<bw.o_2>() {
            @Override // java.util.concurrent.Callable
            public bw.o_2 call() throws Exception {
                // The statement comes from a() and is handed back through c(statement) in the
                // finally, even when r() throws.
                h5.f_2 statement = CalendarNotesDaoImpl.this.__preparedStmtOfDeleteNoteById.a();
                String str2 = str;
                // A null id binds NULL, and "id = NULL" matches no row, so nothing is deleted.
                if (str2 == null) {
                    statement.H0(1);
                } else {
                    statement.e0(1, str2);
                }
                // p() is reached only when r() returns normally; l() runs on both paths.
                CalendarNotesDaoImpl.this.__db.c();
                try {
                    statement.r();
                    CalendarNotesDaoImpl.this.__db.p();
                    return bw.o_2.a;
                } finally {
                    CalendarNotesDaoImpl.this.__db.l();
                    CalendarNotesDaoImpl.this.__preparedStmtOfDeleteNoteById.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public void insertNotes(ArrayList list) {
        // Synchronous: the work happens here directly rather than through d5.f_2. b() comes before
        // c().
        this.__db.b();
        this.__db.c();
        try {
            // The adapter writes with INSERT OR REPLACE, so a row that conflicts with an existing
            // key replaces it.
            this.__insertionAdapterOfCalendarNotesRoom.f(list);
            this.__db.p();
        } finally {
            this.__db.l();
        }
    }

    @Override
    public Object getAllNotes(fw.d_2<? super List<? extends CalendarNotesRoom>> continuation) {
        // The 0 matches the number of ? placeholders in the SQL.
        final y_2 query = y_2.c(0, "SELECT * FROM CalendarNotesRoom");
        return d5.f_2.c(this.__db, new CancellationSignal(), new Callable<List<? extends CalendarNotesRoom>>() {
            @Override // java.util.concurrent.Callable
            public List<? extends CalendarNotesRoom> call() throws Exception {
                Cursor cursor = wn0.e(CalendarNotesDaoImpl.this.__db, query, false);
                try {
                    int idIndex = k_2.f(cursor, "id");
                    int notesIndex = k_2.f(cursor, "notes");
                    int reminderIndex = k_2.f(cursor, "reminderEnabled");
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
                        calendarNotesRoom.reminderEnabled = cursor.getInt(reminderIndex) != 0;
                        arrayList.add(calendarNotesRoom);
                    }
                    return arrayList;
                } finally {
                    // d() runs right after the cursor closes because this one-shot query is not
                    // read again.
                    cursor.close();
                    query.d();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNoteById(String str, fw.d_2<? super CalendarNotesRoom> continuation) {
        // The id is matched with LIKE, so '%' and '_' in str act as wildcards and ASCII case is
        // ignored.
        final y_2 query = y_2.c(1, "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1");
        query.e0(1, str);
        return d5.f_2.c(this.__db, new CancellationSignal(), new Callable<CalendarNotesRoom>() {
            @Override // java.util.concurrent.Callable
            public CalendarNotesRoom call() throws Exception {
                CalendarNotesRoom calendarNotesRoom;
                Cursor cursor = wn0.e(CalendarNotesDaoImpl.this.__db, query, false);
                try {
                    int idIndex = k_2.f(cursor, "id");
                    int notesIndex = k_2.f(cursor, "notes");
                    int reminderIndex = k_2.f(cursor, "reminderEnabled");
                    // Only the first row is read; no match returns null.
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
                        calendarNotesRoom = null;
                    }
                    return calendarNotesRoom;
                } finally {
                    cursor.close();
                    query.d();
                }
            }
        }, continuation);
    }

    @Override
    public o0_2 observeNotesByDate(String str) {
        // Prefix match: "ab" finds ids "ab", "ab1" and "abc", in ascending id order. A null
        // argument makes the pattern NULL, which matches no row.
        final y_2 query = y_2.c(1, "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' ORDER BY id ASC");
        if (str == null) {
            query.H0(1);
        } else {
            query.e0(1, str);
        }
        // The callable releases the statement from its finalize(), not this method.
        return d5.f_2.b(this.__db, new String[]{"CalendarNotesRoom"}, new NotesByIdPrefixQuery(this, query));
    }

    @Override
    public o0_2 observeNotesBySearch(String str) {
        // Substring match anywhere in notes: "tea" finds "teacher" and "green tea". A null
        // argument makes the pattern NULL and matches nothing.
        final y_2 query = y_2.c(1, "SELECT * FROM CalendarNotesRoom WHERE notes LIKE '%' || ? || '%'");
        if (str == null) {
            query.H0(1);
        } else {
            query.e0(1, str);
        }
        return d5.f_2.b(this.__db, new String[]{"CalendarNotesRoom"}, new NotesByTextQuery(this, query));
    }

    @Override
    public o0_2 observeNotesByType(int i) {
        final y_2 query = y_2.c(1, "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? || '%' ORDER BY id ASC");
        // The int is concatenated as text, so 3 matches ids beginning with "3", such as "3" and
        // "30".
        query.q0(1, i);
        return d5.f_2.b(this.__db, new String[]{"CalendarNotesRoom"}, new NotesByIdPrefixIntQuery(this, query));
    }

    @Override
    public o0_2 observeNoteById(String str) {
        final y_2 query = y_2.c(1, "SELECT * FROM CalendarNotesRoom WHERE id LIKE ? LIMIT 1");
        query.e0(1, str);
        return d5.f_2.b(this.__db, new String[]{"CalendarNotesRoom"}, new NoteByIdQuery(this, query));
    }

    @Override
    public Object deleteNotes(ArrayList list, fw.d_2 continuation) {
        // The callable builds DELETE ... IN (...) with one placeholder per id when it runs.
        return d5.f_2.d(this.__db, new DeleteNotesByIdsCallable(this, list), continuation);
    }

    @Override
    public Object updateNote(final CalendarNotesRoom calendarNotesRoom, fw.d_2<? super bw.o_2> continuation) {
        return d5.f_2.d(this.__db, new Callable<bw.o_2>() {
            @Override // java.util.concurrent.Callable
            public bw.o_2 call() throws Exception {
                CalendarNotesDaoImpl.this.__db.c();
                try {
                    // This goes through the insert adapter's INSERT OR REPLACE, so a note not yet
                    // stored is inserted rather than skipped.
                    CalendarNotesDaoImpl.this.__insertionAdapterOfCalendarNotesRoom.e(calendarNotesRoom);
                    CalendarNotesDaoImpl.this.__db.p();
                    return bw.o_2.a;
                } finally {
                    CalendarNotesDaoImpl.this.__db.l();
                }
            }
        }, continuation);
    }
}
