package com.velrobex.yunocalendar.revamp.data.local.db.room

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.notes.dao.CalendarNotesDao
import app.notes.dao.CalendarNotesUploadCacheDao
import birthday.BirthdayCacheDao
import birthday.BirthdayDao

/**
 * The app's Room database: notes, notes waiting for upload, birthdays and birthdays waiting for
 * upload. Version 2 held only the notes table; each migration below adds one step.
 */
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun calendarNotesDao(): CalendarNotesDao

    abstract fun calendarNotesUploadCacheDao(): CalendarNotesUploadCacheDao

    abstract fun birthdayDao(): BirthdayDao

    abstract fun birthdayCacheDao(): BirthdayCacheDao

    companion object {
        const val VERSION = 5

        /** 2 to 3: notes waiting for upload. */
        @JvmField
        val firstMigration: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(AppRoomDatabase_Impl.CREATE_NOTES_UPLOAD_CACHE)
            }
        }

        /** 3 to 4: birthdays and birthdays waiting for upload. */
        @JvmField
        val secondMigration: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(AppRoomDatabase_Impl.CREATE_BIRTHDAY)
                db.execSQL(AppRoomDatabase_Impl.CREATE_BIRTHDAY_CACHE)
            }
        }

        /** 4 to 5: the reminder flag of a note, off for the notes already stored. */
        @JvmField
        val thirdMigration: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `CalendarNotesRoom` ADD COLUMN `reminderEnabled` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
