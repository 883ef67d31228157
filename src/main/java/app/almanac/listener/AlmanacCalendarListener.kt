package app.almanac.listener

import picker.CalendarPickerDialog
import java.util.Calendar

/**
 * Moves the almanac to the day chosen in its date picker.
 */
class AlmanacCalendarListener(private val view: AlmanacView) : CalendarPickerDialog.Listener {
    override fun onDateSet(calendar: Calendar) {
        view.setSelectedDate(calendar)
    }
}
