/*
 * Opens a date picker from a starting date and sends the picked Calendar into calendarState
 * through SelectedCalendarSetter.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState
import java.util.Calendar

class CalendarPickerHandler(private val pickerAction: (Calendar,  (Calendar) -> Unit) -> Unit,
                     private val calendarState: MutableState<Calendar>) : (Calendar) -> Unit {

    override fun invoke(it: Calendar) {
        pickerAction(it, SelectedCalendarSetter(calendarState))
    }

}
