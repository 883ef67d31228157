package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.calendardatamodel.model.longweekend.LongWeekend
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth

/**
 * Long weekend selection callback that ignores the selection.
 */
object IgnoreLongWeekendSelection : (LongWeekendMonth, LongWeekend) -> Unit{
    /**
     * Both arguments are dropped; use this where a long weekend callback is required but nothing
     * should happen.
     */
    override fun invoke(longWeekendMonth: LongWeekendMonth, longWeekend: LongWeekend) {
        // no-op
    }
}
