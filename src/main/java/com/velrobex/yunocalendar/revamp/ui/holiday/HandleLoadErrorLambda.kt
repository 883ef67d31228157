/*
 * Load-error callback that forwards the throwable to the view's handleError, doing nothing without
 * a view.
 */
package com.velrobex.yunocalendar.revamp.ui.holiday

class HandleLoadErrorLambda(private val viewModel: MainHolidayViewModel): Function1<Throwable, Unit> {

    override fun invoke(p1: Throwable) {
        viewModel.view?.handleError(p1)
    }
}
