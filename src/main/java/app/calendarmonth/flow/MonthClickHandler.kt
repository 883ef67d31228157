/*
 * Forwards a month click to the fragment's month listener, ignoring the CalMonth passed in.
 */
package app.calendarmonth.flow

import com.velrobex.calendardatamodel.model.CalMonth

class MonthClickHandler(
    private val fragment: CalendarMonthFragment
) : (CalMonth) -> Unit {
    override fun invoke(calMonth: CalMonth) {
        fragment.monthClickListener?.onClick()
    }
}
