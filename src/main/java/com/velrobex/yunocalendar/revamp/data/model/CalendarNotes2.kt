package com.velrobex.yunocalendar.revamp.data.model

import android.content.Context
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The note of one day as the screens show it. dateKey is the day as "yyyyMMdd". A reminder can be
 * set only when isReminderFunctionSupported is true and the day is not after
 * latestReminderPossible.
 */
data class CalendarNotes2(
    val dateKey: String,
    val notes: String,
    val isReminderEnabled: Boolean,
    val latestReminderPossible: Calendar?,
    val isReminderFunctionSupported: Boolean
) {

    constructor(room: CalendarNotesRoom, latestReminderPossible: Calendar?, isReminderFunctionSupported: Boolean) :
        this(room.id, room.notes, room.reminderEnabled, latestReminderPossible, isReminderFunctionSupported)

    /** The start of the note's day. */
    val calendar: Calendar
        get() = Calendar.getInstance().apply {
            time = SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey)!!
        }

    /**
     * "Today", "Tomorrow", "Yesterday", or the number of days to go or ago.
     */
    fun getCountdownText(context: Context): String {
        val today = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val days = Math.round((calendar.timeInMillis - today.timeInMillis).toDouble() / TimeUnit.DAYS.toMillis(1))
        return when {
            days == 0L -> context.getString(R.string.calendar_cell_details_today)
            days == 1L -> context.getString(R.string.calendar_cell_details_tomorrow)
            days == -1L -> context.getString(R.string.calendar_cell_details_yesterday)
            days > 0L -> context.getString(R.string.calendar_cell_details_days_to_go, days)
            else -> context.getString(R.string.calendar_cell_details_days_ago, -days)
        }
    }

    companion object {
        fun getListFromCalendarNotesRoom(
            roomList: List<CalendarNotesRoom>,
            latestReminderPossible: Calendar?,
            isReminderFunctionSupported: Boolean
        ): List<CalendarNotes2> =
            roomList.map { CalendarNotes2(it, latestReminderPossible, isReminderFunctionSupported) }
    }
}
