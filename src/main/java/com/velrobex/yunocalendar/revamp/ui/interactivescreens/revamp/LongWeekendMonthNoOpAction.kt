/*
 * Long-weekend month callback that ignores its argument and has no effect.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth

internal fun LongWeekendMonthNoOpAction(longWeekendMonth: LongWeekendMonth) {
    // Does nothing.
}
