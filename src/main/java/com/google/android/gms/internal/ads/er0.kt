package com.google.android.gms.internal.ads

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.calendar.CalendarHelper
import app.calendar.view.CalendarDayInfo
import calendar.cell.weekdayColor
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide helpers. */
object er0 {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The regions read from the data file, kept once read (DeviceRegionData). */
    @JvmField
    var b: List<com.velrobex.yunocalendar.model.Region>? = null

    /** The app-wide coroutine scope, for work that outlives a screen. */
    @JvmStatic
    fun e(): CoroutineScope = appScope

    /** Whether the cell is today's date. */
    @JvmStatic
    fun y(item: CalendarDayInfo): Boolean {
        val today = Calendar.getInstance()
        return item.cell.year == today.get(Calendar.YEAR) &&
            item.cell.month == today.get(Calendar.MONTH) + 1 &&
            item.cell.day == today.get(Calendar.DAY_OF_MONTH)
    }

    /** Colour of the cell's day of month: the holiday colour on a public holiday, else its weekday's colour in [country]. */
    @Composable
    @JvmStatic
    fun r(item: CalendarDayInfo, country: String): Color =
        if (item.cell.festDays?.any { it.isPublicHoliday } == true) CalendarHelper.holidayColor()
        else weekdayColor(item.cell.dayOfWeek, country)
}
