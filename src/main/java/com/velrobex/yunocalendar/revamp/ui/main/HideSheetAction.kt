/*
 * Forwards to the view's onPermissionDenied2, and does nothing without a view.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class HideSheetAction(private val viewModel: Main2ViewModel) : () -> Unit {
    override fun invoke(): Unit = viewModel.view?.onPermissionDenied2() ?: Unit
}
