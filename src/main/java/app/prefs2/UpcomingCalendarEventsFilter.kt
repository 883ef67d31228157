package app.prefs2

import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.util.Calendar
import java.util.TimeZone

/**
 * Filters out the ones that had happened and return the remaining events,
 * at most maxEventsToLoad of them.
 *
 * @param repository ThirdPartyCalendarRepository.
 * @param maxEventsToLoad Int.
 *
 * @property repository ThirdPartyCalendarRepository.
 * @property maxEventsToLoad Int.
 */
class UpcomingCalendarEventsFilter(
  private val repository: ThirdPartyCalendarRepository,
  private val maxEventsToLoad: Int,
) {
  /**
   * Filters out the ones that had happened and return the remaining events.
   *
   * @param events List<NcCalendarEvent>
   * @return List<NcCalendarEvent>
   */
  suspend operator fun invoke(
    events: List<NcCalendarEvent>,
  ): List<NcCalendarEvent> {
    val calendarEvents = ArrayList<NcCalendarEvent>()
    // A single "now" is taken before the loop, so every event is compared against the same
    // instant.
    val cal = Calendar.getInstance()
    // Events are checked in input order and nothing is sorted, so the limit keeps the first
    // matching events in that order.
    for (event in events) {
      if (event.allDay == 1) {
        // is all day event.
        // use GMT/UTC timezone for all-day event.
        val calDayStart = Calendar.getInstance(
          TimeZone.getTimeZone("UTC"),
        )
        calDayStart.timeInMillis = event.startTime
        // Reset hour-minute-second-millisecond.
        calDayStart[Calendar.HOUR_OF_DAY] = 0
        calDayStart[Calendar.MINUTE] = 0
        calDayStart[Calendar.SECOND] = 0
        calDayStart[Calendar.MILLISECOND] = 0
        val calDayEnd = Calendar.getInstance(
          TimeZone.getTimeZone("UTC"),
        )
        calDayEnd.timeInMillis = event.endTime
        // Stepping back one second first means an end exactly at midnight UTC counts against the
        // previous day. Example: 00:00:00 becomes 23:59:59 of the day before, then stays there.
        calDayEnd.add(Calendar.SECOND, -1) // one sec before
        // Move to the end of that day.
        calDayEnd[Calendar.HOUR_OF_DAY] = 23
        calDayEnd[Calendar.MINUTE] = 59
        calDayEnd[Calendar.SECOND] = 59
        calDayEnd[Calendar.MILLISECOND] = 0
        // Keep events that have not ended yet.
        if (cal.before(calDayEnd)) {
          calendarEvents.add(event)
          // Stops scanning as soon as the limit is reached; later events are never examined.
          if (calendarEvents.size >= maxEventsToLoad) {
            break
          }
        }
      } else {
        // is not all day event.
        val calDayStart = Calendar.getInstance()
        calDayStart.timeInMillis = event.startTime
        // Reset hour-minute-second-millisecond.
        calDayStart[Calendar.HOUR_OF_DAY] = 0
        calDayStart[Calendar.MINUTE] = 0
        calDayStart[Calendar.SECOND] = 0
        calDayStart[Calendar.MILLISECOND] = 0
        val calDayEnd = Calendar.getInstance()
        calDayEnd.timeInMillis = event.endTime
        // Timed events use the device time zone, and their end is not rounded to the end of the
        // day.
        calDayEnd.add(Calendar.SECOND, -1)
        // Keep events that have not ended yet.
        if (cal.before(calDayEnd)) {
          calendarEvents.add(event)
          if (calendarEvents.size >= maxEventsToLoad) {
            break
          }
        }
      }
    }
    return calendarEvents
  }
}
