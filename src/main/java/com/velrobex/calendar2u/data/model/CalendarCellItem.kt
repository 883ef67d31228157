package com.velrobex.calendar2u.data.model

import app.calendar.view.CalendarDayInfo
import java.util.Locale

/**
 * A calendar day with its notes, birthdays and device events: the app's CalendarDayInfo.
 */
typealias CalendarCellItem = CalendarDayInfo

/**
 * The day's key, yyyyMMdd (CalCell.month is 1-based), as the app's notes and events are keyed.
 */
fun CalendarCellItem.toDateKey2(): String =
    String.format(Locale.US, "%04d%02d%02d", cell.year, cell.month, cell.day)
