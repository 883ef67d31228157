/*
 * Calls finishSafely on the view model's view and does nothing when view is null.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

class ClearSearchAction(
    private val viewModel: BirthdayViewModel
) : () -> Unit {
    operator override fun invoke() {
        val view = viewModel.view
        view?.finishSafely()
    }
}
