/*
 * Calls onSave with the name and date, then onDismiss. If onSave throws, onDismiss is never
 * reached.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import java.util.Calendar

class SaveBirthdayAction(
    private val onSave: (String, Calendar) -> Unit,
    private val onDismiss: () -> Unit
) : (String, Calendar) -> Unit {

    override fun invoke(name: String, calendar: Calendar) {
        onSave(name, calendar)
        onDismiss()
    }
}
