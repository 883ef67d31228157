/*
 * A reusable (CalMonth) -> Unit callback whose invoke ignores the month.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.calendardatamodel.model.CalMonth

internal object IgnoreCalMonthFunction : (CalMonth) -> Unit {
    override fun invoke(calMonth: CalMonth) {}
}
