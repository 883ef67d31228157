/*
 * Deletes every CalendarNotesRoom row whose id is in a given list; this is the callable that
 * CalendarNotesDaoImpl.deleteNotes hands to CoroutinesRoom. The SQL is built on each call because
 * the placeholder count depends on the list size.
 */
package app.notes.dao;



import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteNotesByIdsCallable implements Callable<kotlin.Unit> {
    public final List<String> ids;
    public final CalendarNotesDaoImpl dao;

    @Override // java.util.concurrent.Callable
    public kotlin.Unit call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE from CalendarNotesRoom where id in (");
        // One placeholder per id in the IN clause
        StringUtil.appendPlaceholders(builder, this.ids.size());
        builder.append(")");
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.__db.compileStatement(builder.toString());
        // Bind positions are 1-based and follow the list's iteration order. For ids 'a', null, 'c'
        // the SQL ends in (?,?,?) and binds 'a', NULL, 'c', and the NULL matches no row.
        int i = 1;
        for (String id : this.ids) {
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, id);
            }
            i++;
        }
        // The statement is built and bound before beginTransaction(), and setTransactionSuccessful() follows only a successful executeUpdateDelete().
        this.dao.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
        }
    }

    public DeleteNotesByIdsCallable(CalendarNotesDaoImpl calendarNotesDaoImpl, ArrayList<String> list) {
        this.dao = calendarNotesDaoImpl;
        this.ids = list;
    }
}
