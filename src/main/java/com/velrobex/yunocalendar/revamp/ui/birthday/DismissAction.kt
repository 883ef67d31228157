/*
 * Calls onPermissionDenied2 on the view model's view; when view is null, nothing happens.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

class DismissAction(
    private val viewModel: BirthdayViewModel
) : () -> Unit {
    operator override fun invoke() {
        val view = viewModel.view
        view?.onPermissionDenied2()
    }
}
