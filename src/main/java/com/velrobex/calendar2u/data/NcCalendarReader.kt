/*
 * Reads the device's calendars and event instances through CalendarContract and turns each cursor
 * row into an NcCalendarAccount or NcCalendarEvent. queryCalendarAccounts lists the calendars. A
 * caller can then pass that list, with selected and displayColor set, to queryEvents, which uses
 * it to hide calendars and recolour their events. Each projection array fixes the column indexes
 * that the matching loop reads, so the two must change together. When the provider returns no
 * cursor, the result is an empty list.
 */
package com.velrobex.calendar2u.data

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.util.Calendar

/**
 * Reads the device's calendars and event instances through CalendarContract. The caller holds
 * READ_CALENDAR.
 */
object NcCalendarReader {

    /**
     * Position decides the index: _ID is column 0 and CALENDAR_COLOR is column 5 in
     * queryCalendarAccounts.
     */
    private val CALENDAR_PROJECTION = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.ACCOUNT_NAME,
        CalendarContract.Calendars.ACCOUNT_TYPE,
        CalendarContract.Calendars.NAME,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
        CalendarContract.Calendars.CALENDAR_COLOR,
    )

    /**
     * The index of each entry is the number passed to cursor.getLong, getString or getInt in
     * queryEvents; reordering these breaks that mapping.
     */
    private val INSTANCE_PROJECTION = arrayOf(
        CalendarContract.Instances.EVENT_ID,
        CalendarContract.Instances.CALENDAR_ID,
        CalendarContract.Instances.TITLE,
        CalendarContract.Instances.DESCRIPTION,
        CalendarContract.Instances.EVENT_LOCATION,
        CalendarContract.Instances.BEGIN,
        CalendarContract.Instances.END,
        CalendarContract.Instances.ALL_DAY,
        CalendarContract.Instances.CALENDAR_COLOR,
        CalendarContract.Instances.EVENT_COLOR,
        CalendarContract.Instances.CALENDAR_DISPLAY_NAME,
        CalendarContract.Events.ACCOUNT_NAME,
        CalendarContract.Events.ACCOUNT_TYPE,
    )

    /**
     * Every calendar on the device, in the provider's id order. The calendar's display name is
     * both displayName and title; its NAME (for a synced calendar, its address) is url.
     */
    @JvmStatic
    fun queryCalendarAccounts(context: Context): List<NcCalendarAccount> {
        val accounts = ArrayList<NcCalendarAccount>()
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            CALENDAR_PROJECTION,
            null,
            null,
            CalendarContract.Calendars._ID + " ASC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                accounts.add(NcCalendarAccount().apply {
                    calendarId = cursor.getLong(0)
                    accountName = cursor.getString(1)
                    accountType = cursor.getString(2)
                    url = cursor.getString(3)
                    displayName = cursor.getString(4)
                    // Column 4, the display name, is read a second time, so title always equals
                    // displayName.
                    title = cursor.getString(4)
                    color = cursor.getInt(5)
                })
            }
        }
        return accounts
    }

    /**
     * The event instances that overlap begin..end, ordered by start. Events of a calendar whose
     * account in accounts is not selected are left out. A calendar listed in accounts gives its
     * events the account's colour (displayColor when the user picked one, else color); other
     * events take their calendar's colour.
     */
    @JvmStatic
    fun queryEvents(
        context: Context,
        begin: Calendar,
        end: Calendar,
        accounts: List<NcCalendarAccount>,
    ): List<NcCalendarEvent> {
        val builder = CalendarContract.Instances.CONTENT_URI.buildUpon()
        // Instances.CONTENT_URI takes the range start and then the range end as path segments in
        // epoch milliseconds, so this order matters.
        ContentUris.appendId(builder, begin.timeInMillis)
        ContentUris.appendId(builder, end.timeInMillis)

        // Selection arguments are strings, so the ids are converted. For example, with calendar 3
        // selected and calendar 7 not, this gives ["7"], the selection "calendar_id NOT IN (?)"
        // and the arguments ["7"].
        val hiddenIds = accounts.filter { !it.selected }.map { it.calendarId.toString() }
        // The selection and its arguments are both null or both set, so the count of placeholders
        // always matches the count of arguments.
        val selection = if (hiddenIds.isEmpty()) {
            null
        } else {
            CalendarContract.Instances.CALENDAR_ID + " NOT IN (" +
                hiddenIds.joinToString(",") { "?" } + ")"
        }
        val accountColors = HashMap<Long, Int>()
        accounts.forEach {
            // A displayColor of 0 means no user choice. For example, displayColor 0 with color
            // 0xFF3366CC stores 0xFF3366CC.
            accountColors[it.calendarId] = if (it.displayColor != 0) it.displayColor else it.color
        }

        val events = ArrayList<NcCalendarEvent>()
        context.contentResolver.query(
            builder.build(),
            INSTANCE_PROJECTION,
            selection,
            if (hiddenIds.isEmpty()) null else hiddenIds.toTypedArray(),
            CalendarContract.Instances.BEGIN + " ASC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val event = NcCalendarEvent().apply {
                    eventId = cursor.getLong(0)
                    calendarId = cursor.getLong(1)
                    title = cursor.getString(2)
                    description = cursor.getString(3) ?: ""
                    location = cursor.getString(4) ?: ""
                    startTime = cursor.getLong(5)
                    endTime = cursor.getLong(6)
                    // The shown range starts as the whole instance; the NcCalendarEvent copy
                    // constructor narrows it later for one day of a multi-day event.
                    displayStartTime = startTime
                    displayEndTime = endTime
                    allDay = cursor.getInt(7)
                    // This lookup reads the calendarId set a few lines above, so that assignment
                    // must come first. A calendar missing from accounts keeps the provider's
                    // calendar colour.
                    color = accountColors[calendarId] ?: cursor.getInt(8)
                    eventColor = cursor.getInt(9)
                    calendarDisplayName = cursor.getString(10)
                    accountName = cursor.getString(11)
                    accountType = cursor.getString(12)
                }
                // This runs after the apply block because computeDate needs both startTime and
                // allDay.
                event.date = event.computeDate()
                events.add(event)
            }
        }
        return events
    }
}
