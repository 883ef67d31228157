/*
 * A zero-argument callback that passes its captured Calendar to onDateSelected.
 */
package app.birthday

import java.util.Calendar

class CalendarSelectionCallback(private val calendar: Calendar, private val onDateSelected: (Calendar) -> Unit) : () -> Unit {
    override fun invoke() = onDateSelected(calendar)
}
