package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import android.text.format.DateUtils
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Static helpers around the calendar screens: the year tiles of the main screen, the Thai
 * Buddhist-era year, texts of device-calendar events, zodiac images and bundled text files.
 */
object CalendarEventRepository {
    /** Years of the Buddhist era run 543 ahead of the Gregorian ones (2026 is 2569). */
    private const val BUDDHIST_ERA_OFFSET = 543

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** The Buddhist-era year shown after the Gregorian one, e.g. "2026/2569". */
    @JvmStatic
    fun getYearSuffix(year: Int, context: Context): String = (year + BUDDHIST_ERA_OFFSET).toString()

    @JvmStatic
    fun getRegionalYear(year: Int, context: Context): String = getYearSuffix(year, context)

    /**
     * The tiles of a year: its twelve months (type 1, month 0-based, named in locale), then the
     * long weekends (type 2) and the long weekends with one day of leave (type 3).
     */
    @JvmStatic
    fun getMainScreenActionItems(context: Context, locale: Locale, year: Int): ArrayList<MainScreenActionItem> {
        val items = ArrayList<MainScreenActionItem>()
        val monthFormat = SimpleDateFormat("LLLL", locale)
        val calendar = Calendar.getInstance()
        calendar.clear()
        for (month in 0..11) {
            calendar.set(year, month, 1)
            items.add(MainScreenActionItem(1, month, year, monthFormat.format(calendar.time)))
        }
        items.add(MainScreenActionItem(2, 0, year, context.getString(R.string.main_action_long_weekends)))
        items.add(MainScreenActionItem(3, 0, year, context.getString(R.string.main_action_long_weekends_with_leave)))
        return items
    }

    @JvmStatic
    fun getYearItems(context: Context, locale: Locale, year: Int): ArrayList<MainScreenActionItem> =
        getMainScreenActionItems(context, locale, year)

    /** The start and end of an event; all-day events show dates only, in UTC as they are stored. */
    @JvmStatic
    fun formatEventTime(event: NcCalendarEvent, context: Context): String {
        val flags = if (event.allDay == 1) {
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC
        } else {
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        }
        return DateUtils.formatDateRange(context, event.startTime, event.endTime, flags)
    }

    /** The time of an event below its title: "All day" or its start and end times. */
    @JvmStatic
    fun getEventSubtitle(event: NcCalendarEvent, context: Context): String =
        if (event.allDay == 1) {
            context.getString(R.string.event_all_day)
        } else {
            DateUtils.formatDateRange(context, event.startTime, event.endTime, DateUtils.FORMAT_SHOW_TIME)
        }

    /** The date of an event (first) and its time (second). */
    @JvmStatic
    fun getDisplayTexts(event: NcCalendarEvent, context: Context, locale: Locale): Pair<String, String> {
        val dateFormat = SimpleDateFormat(context.getString(R.string.full_date_format_pattern), locale)
        if (event.allDay == 1) {
            dateFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        }
        return Pair(dateFormat.format(event.startTime), getEventSubtitle(event, context))
    }

    /** The time of an event (first) and its date (second). */
    @JvmStatic
    fun getEventDateTexts(event: NcCalendarEvent, context: Context, locale: Locale): Pair<String, String> {
        val texts = getDisplayTexts(event, context, locale)
        return Pair(texts.second, texts.first)
    }

    /** The drawable of a zodiac animal, 0 rat to 11 pig. */
    @JvmStatic
    fun getZodiacImage(zodiacId: Int): Int = when (zodiacId) {
        1 -> R.drawable.zodiac_ox
        2 -> R.drawable.zodiac_tiger
        3 -> R.drawable.zodiac_rabbit
        4 -> R.drawable.zodiac_dragon
        5 -> R.drawable.zodiac_snake
        6 -> R.drawable.zodiac_horse
        7 -> R.drawable.zodiac_goat
        8 -> R.drawable.zodiac_monkey
        9 -> R.drawable.zodiac_rooster
        10 -> R.drawable.zodiac_dog
        11 -> R.drawable.zodiac_pig
        else -> R.drawable.zodiac_rat
    }

    /** A bundled text file: the asset of that name, else the raw resource named rawName. */
    @JvmStatic
    fun readTextFile(context: Context, assetName: String, rawName: String): String {
        val input = try {
            context.assets.open(assetName)
        } catch (e: java.io.IOException) {
            context.resources.openRawResource(context.resources.getIdentifier(rawName, "raw", context.packageName))
        }
        return input.bufferedReader().use { it.readText() }
    }

    /** The legacy notes have been moved into Room (see LocalCalendarData). */
    @JvmStatic
    fun clearEvents(context: Context) {
        LocalCalendarData.markNotesMigrated(context)
    }
}
