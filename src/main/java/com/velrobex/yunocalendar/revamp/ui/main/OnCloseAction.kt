/*
 * Calls the view's onGenericPrintClicked; when the view is null, nothing happens.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda

internal class OnCloseAction(private val viewModel: Main2ViewModel): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.view?.onGenericPrintClicked()
    }

}
