/*
 * Forwards to the view's print-banner handler, and does nothing without a view.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class DismissSheetAction(
    private val viewModel: Main2ViewModel
) : () -> Unit {
    override fun invoke(): Unit = viewModel.view?.onPrintBannerClicked() ?: Unit
}
