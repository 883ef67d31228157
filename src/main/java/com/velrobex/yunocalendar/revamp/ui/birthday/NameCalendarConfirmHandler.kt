/*
 * Runs the naming action with the entered name and date, then onDone; if the action throws, onDone
 * is not reached.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import java.util.Calendar

class NameCalendarConfirmHandler(private val nameCalendarAction: (String, Calendar) -> Unit,
                                 private val onDone: () -> Unit) : (String, Calendar) -> Unit {
     override fun invoke(name: String, calendar: Calendar) {
        nameCalendarAction(name, calendar)
        onDone()
    }

}
