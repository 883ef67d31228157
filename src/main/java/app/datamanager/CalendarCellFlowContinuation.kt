/*
 * Forwards the date and a prebuilt birthday map to getEventsForDate and returns its result,
 * without reading any flow itself.
 */
package app.datamanager

import com.velrobex.calendardatamodel.model.birthday.Birthday
import java.util.Calendar

internal fun DataManagerImpl.CalendarCellFlowContinuation(
    calendar: Calendar,
    birthdayMap: Map<String, List<Birthday>>
) = getEventsForDate(
    targetDate = calendar,
    birthdayMap = birthdayMap
)
