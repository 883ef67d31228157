/*
 * Ignores its Long argument and asks the view to show the calendar range captured at construction,
 * from start year and month to end year and month.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

class ShowRangeLambda(private val viewModel: MainHolidayViewModel, private val startYear: Int, private val startMonth: Int, private val endYear: Int, private val endMonth: Int): Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        viewModel.view?.showCalendarRange(startYear, startMonth, endYear, endMonth)
    }
}
