/*
 * Assigns the picked Calendar reference into calendarState, so composables reading that state
 * recompose with the new date.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import androidx.compose.runtime.MutableState
import java.util.Calendar

class SetCalendarAction(
    private val calendarState: MutableState<Calendar>
) : (Calendar) -> Unit {

    override fun invoke(selectedCalendar: Calendar) {
        calendarState.value = selectedCalendar
    }
}
