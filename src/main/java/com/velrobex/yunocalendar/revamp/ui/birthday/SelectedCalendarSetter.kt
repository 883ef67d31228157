/*
 * Writes the picked Calendar into the held Compose state, so anything reading that state sees the
 * new date.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState
import java.util.Calendar

class SelectedCalendarSetter(private val calendarState: MutableState<Calendar>) : (Calendar) -> Unit {
    override fun invoke(selectedCalendar: Calendar) {
        calendarState.value = selectedCalendar
    }

}
