/*
 * Loads the device calendar events of one month for the given accounts and normalises their dates.
 * It checks READ_CALENDAR at call time: without it the loader logs an error and returns an empty
 * list without querying. With it, it builds the month's time range, queries the repository once
 * and returns the events in the repository's order.
 */
package app.prefs2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import logging.AppLogger
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.util.ArrayList
import java.util.Calendar

class NcCalendarEventLoader(
    private val context: Context,
    private val year: Int,
    private val month: Int,
    private val repository: ThirdPartyCalendarRepository,
    private val accounts: List<NcCalendarAccount>,
) {

    fun load(): List<NcCalendarEvent> {
        AppLogger.debug("getNcCalendarEventArrayList")
        val eventList: MutableList<NcCalendarEvent>
        eventList = ArrayList()

        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // month is 1-based while Calendar.MONTH is 0-based, so month=3 sets index 2. The other
            // fields are zeroed, giving the 1st of the month at 00:00:00.000 in the default time
            // zone.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val startUTCTimeStamp = calendar.clone() as Calendar

            // Last second of the month
            val endTimestamp = (calendar.clone() as Calendar).apply {
                // Adding one month and then subtracting one second gives 23:59:59.000 on the
                // month's last day, so the range stops short of the next month's first instant;
                // add(MONTH) also rolls the year forward after December.
                add(Calendar.MONTH, 1)
                add(Calendar.SECOND, -1)
            }

            eventList.addAll(
                repository.queryNcCalendarEvents(
                    context,
                    startUTCTimeStamp,
                    endTimestamp,
                    accounts
                ))

            // Create a list to hold the modified events
            val adjustedEvents = mutableListOf<NcCalendarEvent>()

            // Each event keeps its position. withDate makes a copy only when computeDate disagrees
            // with the stored date; otherwise the same instance is kept.
            eventList.forEach { event ->
                val newDate = event.computeDate()

                // Replace the event with a copy only when its date changed
                if (newDate != event.date) {
                    val modifiedEvent = event.withDate(newDate)
                    adjustedEvents.add(modifiedEvent)
                } else {
                    adjustedEvents.add(event)
                }
            }

            return adjustedEvents
        } else {
            AppLogger.error("Read Calendar Permission NOT GRANTED!")
            return emptyList()
        }
    }

}
