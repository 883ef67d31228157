package app.base

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth

/** Told which month of a long-weekend year was selected. */
interface OnMonthUpdateCallback {
    fun onMonthUpdate(longWeekendMonth: LongWeekendMonth, shouldResetFromTop: Boolean)
}
