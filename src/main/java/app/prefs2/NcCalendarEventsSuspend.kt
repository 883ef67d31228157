/*
 * Loads the events of the given accounts across the app's year span, with each event's colour
 * resolved. It does this only when calendar read permission is granted; otherwise it logs an error
 * and returns an empty list. The start and end years are widened to whole-year Calendar bounds and
 * passed with the accounts to the repository query. Each result is copied into a new list, and an
 * event is replaced by a recoloured copy when its resolved colour differs.
 */
package app.prefs2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.calendar.year.CalendarYears
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import java.util.Calendar

class NcCalendarEventsSuspend(
    val context: Context,
    val repository: ThirdPartyCalendarRepository,
    val accounts: List<NcCalendarAccount>
) {

    /**
     * Declared as a CoroutineScope extension, so it can only be invoked with a scope as receiver.
     */
    suspend operator fun CoroutineScope.invoke(): List<NcCalendarEvent> {
        AppLogger.debug("getNcCalendarEventArrayList")
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val eventArrayColorList = arrayListOf<NcCalendarEvent>()

            // The range is read as a start year at index 0 and an end year at index 1; e.g. [2020,
            // 2025] gives 1 Jan 2020 00:00:00.000 to 31 Dec 2025 23:59:59.999 in the default time
            // zone.
            val years = CalendarYears.findYearRange(context)
            val startYear = years[0]
            val endYear = years[1]
            // The range starts at midnight on the first day and ends at the last millisecond of the
            // last day.
            val beginTime = Calendar.getInstance()
            beginTime[Calendar.YEAR] = startYear
            beginTime[Calendar.MONTH] = Calendar.JANUARY
            beginTime[Calendar.DAY_OF_MONTH] = 1
            beginTime[Calendar.HOUR_OF_DAY] = 0
            beginTime[Calendar.MINUTE] = 0
            beginTime[Calendar.SECOND] = 0
            beginTime[Calendar.MILLISECOND] = 0

            val endTime = Calendar.getInstance()
            endTime[Calendar.YEAR] = endYear
            endTime[Calendar.MONTH] = Calendar.DECEMBER
            endTime[Calendar.DAY_OF_MONTH] = 31
            endTime[Calendar.HOUR_OF_DAY] = 23
            endTime[Calendar.MINUTE] = 59
            endTime[Calendar.SECOND] = 59
            endTime[Calendar.MILLISECOND] = 999

            for (event in
            repository.queryEvents(context, beginTime, endTime, accounts).toList()) {
                var ncEvent: NcCalendarEvent = event
                val updatedColor = ncEvent.resolveColor()
                // An event whose colour already matches is added unchanged, so a copy is made only
                // when the colour differs.
                if (updatedColor != event.color) {
                    ncEvent = NcCalendarEvent.withColor(ncEvent, updatedColor)
                }
                eventArrayColorList.add(ncEvent)
            }
            eventArrayColorList
        } else {
            AppLogger.error("Read Calendar Permission NOT GRANTED!")
            emptyList()
        }
    }
}
