// STAND-IN for the device's calendar storage (the system CalendarProvider behind
// CalendarContract, authority "com.android.calendar"), which does not exist under Robolectric.
// A small ContentProvider backed by an in-memory SQLite database: tables Calendars and Events,
// and Instances as the events that overlap the range of an instances/when/<begin>/<end> query
// (recurrence rules are not expanded). Register it with
// Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY).
package calendarprovider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.provider.CalendarContract

class CalendarContractProvider : ContentProvider() {

    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "account_name TEXT, account_type TEXT, name TEXT, calendar_displayName TEXT, " +
                        "calendar_color INTEGER NOT NULL DEFAULT 0, calendar_access_level INTEGER, " +
                        "ownerAccount TEXT, calendar_timezone TEXT, " +
                        "visible INTEGER NOT NULL DEFAULT 1, sync_events INTEGER NOT NULL DEFAULT 1)"
                )
                db.execSQL(
                    "CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "calendar_id INTEGER NOT NULL, title TEXT, description TEXT, eventLocation TEXT, " +
                        "dtstart INTEGER, dtend INTEGER, duration TEXT, eventTimezone TEXT, " +
                        "allDay INTEGER NOT NULL DEFAULT 0, eventColor INTEGER, rrule TEXT, " +
                        "deleted INTEGER NOT NULL DEFAULT 0)"
                )
                // Events with their calendar's columns, as the Events and Instances URIs show them.
                db.execSQL(
                    "CREATE VIEW view_events AS SELECT Events._id AS _id, Events._id AS event_id, " +
                        "calendar_id, title, description, eventLocation, dtstart, dtend, duration, " +
                        "eventTimezone, allDay, eventColor, rrule, deleted, " +
                        "dtstart AS begin, COALESCE(dtend, dtstart) AS \"end\", " +
                        "COALESCE(eventColor, calendar_color) AS displayColor, " +
                        "account_name, account_type, calendar_displayName, calendar_color, " +
                        "calendar_access_level, ownerAccount, visible, sync_events " +
                        "FROM Events JOIN Calendars ON Events.calendar_id = Calendars._id"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor {
        val db = helper.readableDatabase
        val cursor = when (MATCHER.match(uri)) {
            CALENDARS -> db.query("Calendars", projection, selection, selectionArgs, null, null, sortOrder)
            CALENDAR_ID -> db.query(
                "Calendars", projection, byId(selection), withId(uri, selectionArgs), null, null, sortOrder,
            )
            EVENTS -> db.query("view_events", projection, selection, selectionArgs, null, null, sortOrder)
            EVENT_ID -> db.query(
                "view_events", projection, byId(selection), withId(uri, selectionArgs), null, null, sortOrder,
            )
            // Rows carry begin and end but no startDay, endDay, startMinute or endMinute, which
            // the system Instances table has, so a projection naming those fails.
            INSTANCES -> {
                val begin = uri.pathSegments[2]
                val end = uri.pathSegments[3]
                // An event with only a duration has end equal to its start here, so it matches
                // only when its start lies strictly inside the range; the system provider derives
                // the end from the duration.
                val where = "deleted = 0 AND begin < CAST(? AS INTEGER) AND \"end\" > CAST(? AS INTEGER)" +
                    if (selection.isNullOrEmpty()) "" else " AND ($selection)"
                db.query(
                    "view_events", projection, where,
                    arrayOf(end, begin) + (selectionArgs ?: emptyArray()), null, null, sortOrder,
                )
            }
            else -> throw IllegalArgumentException("Unknown URI $uri")
        }
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Nothing is validated, unlike the system provider, which rejects an event lacking dtstart
        // or eventTimezone.
        val id = helper.writableDatabase.insertOrThrow(table(uri), null, values)
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = when (MATCHER.match(uri)) {
            CALENDAR_ID, EVENT_ID ->
                helper.writableDatabase.update(table(uri), values, byId(selection), withId(uri, selectionArgs))
            else -> helper.writableDatabase.update(table(uri), values, selection, selectionArgs)
        }
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = when (MATCHER.match(uri)) {
            CALENDAR_ID, EVENT_ID ->
                helper.writableDatabase.delete(table(uri), byId(selection), withId(uri, selectionArgs))
            else -> helper.writableDatabase.delete(table(uri), selection, selectionArgs)
        }
        context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    /**
     * Gives null for every URI, where the system provider reports MIME types for event URIs.
     */
    override fun getType(uri: Uri): String? = null

    private fun table(uri: Uri): String = when (MATCHER.match(uri)) {
        CALENDARS, CALENDAR_ID -> "Calendars"
        EVENTS, EVENT_ID -> "Events"
        else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    private fun byId(selection: String?): String =
        "_id = ?" + if (selection.isNullOrEmpty()) "" else " AND ($selection)"

    private fun withId(uri: Uri, selectionArgs: Array<out String>?): Array<String> =
        arrayOf(uri.lastPathSegment!!) + (selectionArgs ?: emptyArray())

    private companion object {
        const val CALENDARS = 1
        const val CALENDAR_ID = 2
        const val EVENTS = 3
        const val EVENT_ID = 4
        const val INSTANCES = 5

        val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(CalendarContract.AUTHORITY, "calendars", CALENDARS)
            addURI(CalendarContract.AUTHORITY, "calendars/#", CALENDAR_ID)
            addURI(CalendarContract.AUTHORITY, "events", EVENTS)
            addURI(CalendarContract.AUTHORITY, "events/#", EVENT_ID)
            addURI(CalendarContract.AUTHORITY, "instances/when/#/#", INSTANCES)
        }
    }
}
