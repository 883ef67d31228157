/*
 * Hands a date to the external picker along with a callback that stores the picker's result in
 * calendarState.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState
import java.util.Calendar

class CalendarPickAction(
    private val calendarPicker: (Calendar, (Calendar) -> Unit) -> Unit,
    private val calendarState: MutableState<Calendar>
) : (Calendar) -> Unit {

    override fun invoke(it: Calendar) {
        calendarPicker(it, SetCalendarAction(calendarState))
    }
}
