package app.notes.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.appcompat.widget.k_2;

import com.google.android.gms.internal.ads.wn0;
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase;
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom;

import d5.w_2;
import d5.y_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for CalendarNotesUploadCacheRoom rows of id and notes. Each suspend method hands its
 * callable and the continuation to d5.f_2.
 */
public final class UploadCacheDaoImpl implements CalendarNotesUploadCacheDao {
    public final UploadCacheDeleteAllStatement __preparedStmtOfDeleteAllUploadCaches;
    public final UploadCacheInsertAdapter __insertionAdapterOfCalendarNotesUploadCacheRoom;
    public final w_2 __db;

    public UploadCacheDaoImpl(AppRoomDatabase appRoomDatabase) {
        this.__db = appRoomDatabase;
        this.__insertionAdapterOfCalendarNotesUploadCacheRoom = new UploadCacheInsertAdapter(appRoomDatabase);
        new UploadCacheDeleteAdapter(appRoomDatabase);
        new UploadCacheDeleteByIdStatement(appRoomDatabase);
        this.__preparedStmtOfDeleteAllUploadCaches = new UploadCacheDeleteAllStatement(appRoomDatabase);
    }

    @Override
    public Object clearUploadCaches(fw.d_2<? super bw.o_2> continuation) {
        return d5.f_2.d(this.__db, new Callable<bw.o_2>() {
            @Override // java.util.concurrent.Callable
            public bw.o_2 call() throws Exception {
                // a() is paired with c(statement) in the finally, so the statement is handed back
                // even when r() throws.
                h5.f_2 statement = UploadCacheDaoImpl.this.__preparedStmtOfDeleteAllUploadCaches.a();
                // p() follows only a successful r(); l() runs either way.
                UploadCacheDaoImpl.this.__db.c();
                try {
                    statement.r();
                    UploadCacheDaoImpl.this.__db.p();
                    return bw.o_2.a;
                } finally {
                    UploadCacheDaoImpl.this.__db.l();
                    UploadCacheDaoImpl.this.__preparedStmtOfDeleteAllUploadCaches.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllUploadCaches(fw.d_2<? super List<CalendarNotesUploadCacheRoom>> continuation) {
        // No placeholders, hence 0.
        final y_2 query = y_2.c(0, "SELECT * FROM CalendarNotesUploadCacheRoom");
        return d5.f_2.c(this.__db, new CancellationSignal(), new Callable<List<CalendarNotesUploadCacheRoom>>() {
            @Override // java.util.concurrent.Callable
            public List<CalendarNotesUploadCacheRoom> call() throws Exception {
                Cursor cursor = wn0.e(UploadCacheDaoImpl.this.__db, query, false);
                try {
                    int idIndex = k_2.f(cursor, "id");
                    int notesIndex = k_2.f(cursor, "notes");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Arguments go in constructor order, id then notes; NULL columns become
                        // null.
                        arrayList.add(new CalendarNotesUploadCacheRoom(cursor.isNull(idIndex) ? null : cursor.getString(idIndex), cursor.isNull(notesIndex) ? null : cursor.getString(notesIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // d() follows close() since this query runs once.
                    query.d();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertUploadCaches(final List<CalendarNotesUploadCacheRoom> list, fw.d_2<? super bw.o_2> continuation) {
        return d5.f_2.d(this.__db, new Callable<bw.o_2>() {
            @Override // java.util.concurrent.Callable
            public bw.o_2 call() throws Exception {
                UploadCacheDaoImpl.this.__db.c();
                try {
                    // All elements are written inside one c()/p()/l() bracket, and a failure on
                    // any one skips p().
                    UploadCacheDaoImpl.this.__insertionAdapterOfCalendarNotesUploadCacheRoom.f(list);
                    UploadCacheDaoImpl.this.__db.p();
                    return bw.o_2.a;
                } finally {
                    UploadCacheDaoImpl.this.__db.l();
                }
            }
        }, continuation);
    }
}
