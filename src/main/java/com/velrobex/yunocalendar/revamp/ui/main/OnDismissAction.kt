/*
 * Calls the view's onPermissionDenied2; when the view is null, nothing happens.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda

internal class OnDismissAction(private val viewModel: Main2ViewModel): Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        viewModel.view?.onPermissionDenied2()
    }

}
