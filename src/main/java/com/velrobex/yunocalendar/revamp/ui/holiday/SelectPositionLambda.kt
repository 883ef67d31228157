/*
 * Callback that ignores its Long argument and opens day details for the captured position.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

class SelectPositionLambda(private val viewModel: MainHolidayViewModel, private val position: Int): Function1<Long, Unit> {

    override fun invoke(p1: Long) {
        viewModel.view?.showDayDetails(position)
    }
}
