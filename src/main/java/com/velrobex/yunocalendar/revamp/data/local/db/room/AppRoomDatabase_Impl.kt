/*
 * Creates the database at the current schema on a fresh install, checks an existing one after
 * Room's migrations, and hands out one DAO of each kind. createOpenHelper wires a RoomOpenHelper
 * whose callbacks create, drop, open and validate the four tables in TABLES; the same list feeds
 * the invalidation tracker and clearAllTables. The CREATE strings are shared with the migrations
 * in AppRoomDatabase, so changing them changes both new installs and upgrades.
 */
package com.velrobex.yunocalendar.revamp.data.local.db.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.notes.dao.CalendarNotesDao
import app.notes.dao.CalendarNotesDaoImpl
import app.notes.dao.CalendarNotesUploadCacheDao
import app.notes.dao.UploadCacheDaoImpl
import birthday.BirthdayCacheDao
import birthday.BirthdayCacheDaoImpl
import birthday.BirthdayDao
import birthday.BirthdayDaoImpl

/**
 * What Room's annotation processor would generate for AppRoomDatabase (the build runs none):
 * the schema, the open helper and the DAO instances. Room.databaseBuilder finds it by name.
 */
class AppRoomDatabase_Impl : AppRoomDatabase() {

    /**
     * Each DAO is built once, on its first request, and keeps a reference to this database.
     */
    private val notesDao by lazy { CalendarNotesDaoImpl(this) }
    private val uploadCacheDao by lazy { UploadCacheDaoImpl(this) }
    private val birthdayDao by lazy { BirthdayDaoImpl(this) }
    private val birthdayCacheDao by lazy { BirthdayCacheDaoImpl(this) }

    override fun calendarNotesDao(): CalendarNotesDao = notesDao

    override fun calendarNotesUploadCacheDao(): CalendarNotesUploadCacheDao = uploadCacheDao

    override fun birthdayDao(): BirthdayDao = birthdayDao

    override fun birthdayCacheDao(): BirthdayCacheDao = birthdayCacheDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // A fresh install gets the notes table with reminderEnabled already present, so no
                // migration runs for it.
                db.execSQL(CREATE_NOTES)
                db.execSQL(CREATE_NOTES_UPLOAD_CACHE)
                db.execSQL(CREATE_BIRTHDAY)
                db.execSQL(CREATE_BIRTHDAY_CACHE)
                db.execSQL(RoomMasterTable.CREATE_QUERY)
                // Room compares the hash stored here with IDENTITY_HASH each time the database is
                // opened.
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only the tables in TABLES are dropped; Room calls this when it recreates the
                // database instead of migrating it.
                for (table in TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `$table`")
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Storing the open database and starting the tracker here lets observers learn of
                // writes to the four tables.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {}

            override fun onPostMigrate(db: SupportSQLiteDatabase) {}

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                for (table in TABLES) {
                    // Only table names are checked, not columns: if a step such as 3 to 4 never
                    // ran, the result is "Missing table Birthday" and Room refuses to open the
                    // database. use closes the cursor even on that early return.
                    db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf(table)).use {
                        if (!it.moveToFirst()) {
                            return RoomOpenHelper.ValidationResult(false, "Missing table $table")
                        }
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            for (table in TABLES) {
                // All four tables are emptied in one transaction, so if a delete throws, none of
                // them is left half cleared; the tables themselves stay.
                db.execSQL("DELETE FROM `$table`")
            }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    companion object {
        /**
         * Changing this string without a schema change makes existing databases fail Room's check
         * on open.
         */
        private const val IDENTITY_HASH = "calendar-notes-birthdays-v5"

        private val TABLES = arrayOf("CalendarNotesRoom", "CalendarNotesUploadCacheRoom", "Birthday", "BirthdayCache")

        const val CREATE_NOTES =
            "CREATE TABLE IF NOT EXISTS `CalendarNotesRoom` (`id` TEXT NOT NULL, `notes` TEXT, `reminderEnabled` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))"
        const val CREATE_NOTES_UPLOAD_CACHE =
            "CREATE TABLE IF NOT EXISTS `CalendarNotesUploadCacheRoom` (`id` TEXT NOT NULL, `notes` TEXT, PRIMARY KEY(`id`))"
        const val CREATE_BIRTHDAY =
            "CREATE TABLE IF NOT EXISTS `Birthday` (`calendarDate` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`calendarDate`))"
        const val CREATE_BIRTHDAY_CACHE =
            "CREATE TABLE IF NOT EXISTS `BirthdayCache` (`calendarDate` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`calendarDate`))"
    }
}
