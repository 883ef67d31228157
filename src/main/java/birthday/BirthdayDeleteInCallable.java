/*
 * Deletes every birthday row whose calendarDate appears in the given key list. It builds a DELETE
 * … IN statement sized to the list, binds the keys in order and runs it in one transaction on the
 * dao's database.
 */
package birthday;

import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BirthdayDeleteInCallable implements Callable {
    public final BirthdayDaoImpl dao;

    public final List dateKeys;

    public BirthdayDeleteInCallable(BirthdayDaoImpl dao, ArrayList dateKeys) {
        this.dao = dao;
        this.dateKeys = dateKeys;
    }

    @Override
    public final Object call() throws Exception {
        StringBuilder builder = new StringBuilder("DELETE from birthday where calendarDate in (");
        // One placeholder per date key
        StringUtil.appendPlaceholders(builder, this.dateKeys.size());
        // For three keys the SQL becomes DELETE from birthday where calendarDate in (?,?,?).
        String sql = builder.append(")").toString();
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.database.compileStatement(sql);
        // Placeholders are 1-based: three keys bind indexes 1, 2 and 3, matching the count given
        // to StringUtil.appendPlaceholders.
        int index = 1;
        // The raw list is read as strings, so a non-String element throws ClassCastException here.
        for (String dateKey : (List<String>) this.dateKeys) {
            if (dateKey == null) {
                // A null key binds NULL, which matches no row under IN.
                statement.bindNull(index);
            } else {
                statement.bindString(index, dateKey);
            }

            index++;
        }

        // The statement is compiled and bound before the transaction begins, and only
        // executeUpdateDelete runs inside it.
        this.dao.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
