/*
 * Wraps a birthday callback in a single object whose invoke passes each birthday straight through
 * unchanged.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday

class BirthdayClickForwarder(
    private val onBirthdayClick: (Birthday) -> Unit
) : (Birthday) -> Unit {
    override fun invoke(birthday: Birthday) {
        onBirthdayClick(birthday)
    }
}
