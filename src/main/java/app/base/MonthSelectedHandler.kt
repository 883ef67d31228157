/*
 * Adapts a month selection into a call on the fragment's monthCallback, always with
 * shouldResetFromTop set to false.
 */
package app.base

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendMonth

class MonthSelectedHandler(private val fragment: LongWeekendFragment) :
    (LongWeekendMonth) -> Unit {
    override fun invoke(longWeekendMonth: LongWeekendMonth) {
        fragment.monthCallback.onMonthUpdate(longWeekendMonth, false)
    }
}
