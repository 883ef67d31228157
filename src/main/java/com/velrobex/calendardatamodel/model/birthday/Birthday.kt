package com.velrobex.calendardatamodel.model.birthday

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

/**
 * The birthdays of one date: dateKey is the date as "yyyyMMdd" and content holds the names,
 * joined by "§" when there are several.
 */
data class Birthday(val dateKey: String, val content: String) {

    constructor(calendar: Calendar, ids: List<String>) : this(
        SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time),
        ids.joinToString("§")
    )

    fun toLocalDate(): LocalDate = LocalDate.parse(dateKey, DateTimeFormatter.ofPattern("yyyyMMdd"))

    /**
     * Null when dateKey is not a "yyyyMMdd" date.
     */
    fun toCalendar(): Calendar? {
        val date = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
            .runCatching { parse(dateKey) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }
}
