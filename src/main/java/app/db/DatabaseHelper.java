/*
 * Wraps SQLiteOpenHelper, keeping the SQLiteDatabase handed to onCreate in a public field and
 * closing that handle together with the helper. BaseModel reads DATABASE_VERSION only to make this
 * class load before it synchronizes on it.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    
    /**
     * Assigned in the static block rather than at the declaration, so it is not a compile-time
     * constant, and reading it from another class loads and initializes this one.
     */
    public static final int DATABASE_VERSION;
    
    public SQLiteDatabase database;
    
    static {
        DATABASE_VERSION = 0;
    }
    
    public DatabaseHelper() {
        super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
        throw null;
    }
    
    @Override
    public final synchronized void close() {
        SQLiteClosable closable = database;
        // close is synchronized, and the null check covers a helper whose onCreate never stored a
        // database.
        if (closable != null) {
            closable.close();
        }
        super.close();
    }
    
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Only the first database passed in is kept; later calls leave the field unchanged.
        if (this.database == null) {
            this.database = database;
        }
        throw null;
    }
    
    @Override
    public final void onDowngrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        throw null;
    }
    
    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        throw null;
    }
}
