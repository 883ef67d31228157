/*
 * Persists subclasses as JSON rows keyed by a UUID. Each model serializes itself with Gson, and
 * save, update and delete build ContentValues for a three-column table whose name the subclass
 * supplies through getTableName. getCreateTableQuery and getDeleteTableQuery produce the
 * statements that create and drop that table, with uuid as the primary key. Every database path
 * first reads DatabaseHelper.DATABASE_VERSION to force that class's static initialization, then
 * synchronizes on DatabaseHelper.class so callers on different threads share one monitor. Reads
 * give back an empty list or null when an exception is caught.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.Gson;

public abstract class BaseModel<T> {
    /**
     * Epoch milliseconds; Gson writes this field into the json column too, but save fills the
     * timestamp column from the clock instead of from this field.
     */
    private long timestamp;
    private String uuid;
    
    public abstract String getTableName();
    
    public long getTimestamp() {
        return this.timestamp;
    }
    
    public void setTimestamp(long j) {
        this.timestamp = j;
    }
    
    public String getUuid() {
        return this.uuid;
    }
    
    public void setUuid(String str) {
        this.uuid = str;
    }
    
    public String toJson() {
        // Gson serializes the runtime object's fields, including uuid and timestamp inherited from
        // this class, so the json text also carries the row key.
        return new Gson().toJson(this);
    }
    
    public boolean save() {
        // A null or empty uuid gets a random UUID once, so later saves of the same object reuse
        // the same key.
        if (TextUtils.isEmpty(this.uuid)) {
            setUuid(UUID.randomUUID().toString());
        }
        
        String json = toJson();
        ContentValues contentValues = new ContentValues();
        contentValues.put("uuid", getUuid());
        contentValues.put("json", json);
        // The column takes the current clock reading, not the timestamp field.
        contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        
        try {
            // reading the constant makes sure DatabaseHelper is initialised
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return false;
        }
        throw null;
    }
    
    public boolean update() {
        // Passes false, so the stored timestamp column is left as it was.
        return update(false);
    }
    
    public boolean update(boolean z) {
        String json = toJson();
        ContentValues contentValues = new ContentValues();
        contentValues.put("json", json);
        // When z is true the row's timestamp is moved to now; otherwise only the json column is
        // written.
        if (z) {
            contentValues.put("timestamp", Long.valueOf(System.currentTimeMillis()));
        }
        
        try {
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            return false;
        }
        throw null;
    }
    
    public boolean delete() {
        try {
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public String getCreateTableQuery() {
        String tableName = getTableName();
        // HashMap iteration order is unspecified, so the column order in the statement is not
        // fixed. For table notes the result is "CREATE TABLE IF NOT EXISTS notes ( uuid text, json
        // text, timestamp long,primary key(uuid));" with the three columns in some order.
        HashMap hashMap = new HashMap();
        hashMap.put("uuid", "text");
        hashMap.put("json", "text");
        hashMap.put("timestamp", "long");
        // The table name is concatenated without quoting, so getTableName must return a plain SQL
        // identifier.
        StringBuffer stringBuffer = new StringBuffer("CREATE TABLE IF NOT EXISTS " + tableName + " (");
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            // Every column ends with a comma, which the primary key clause appended afterwards
            // relies on.
            stringBuffer.append(" ").append(entry.getKey()).append(" ").append(entry.getValue()).append(",");
        }
        return stringBuffer.append("primary key(uuid)").append(");").toString();
    }
    
    public String getDeleteTableQuery() {
        return "DROP TABLE IF EXISTS " + getTableName();
    }
    
    public T get(String str) {
        try {
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
            throw null;
        } catch (Exception e) {
            // On any exception the caller gets null.
            e.printStackTrace();
        }
        return null;
    }
    
    public ArrayList<T> getPaginatedList(int i, int i2) {
        // Delegates with z set to true.
        return getPaginatedList(i, i2, true);
    }
    
    public ArrayList<T> getPaginatedList(int i, int i2, boolean z) {
        ArrayList<T> arrayList = new ArrayList<T>();
        
        try {
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On exception the list comes back empty, the same as when nothing is found.
        return arrayList;
    }
    
    public ArrayList<T> getAll() {
        // Delegates with z set to true.
        return getAll(true);
    }
    
    public ArrayList<T> getAll(boolean z) {
        ArrayList<T> arrayList = new ArrayList<T>();
        
        try {
            int version = DatabaseHelper.DATABASE_VERSION;
            synchronized (DatabaseHelper.class) {
            }
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
