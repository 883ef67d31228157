/*
 * Supplies a no-argument callback that keeps a view model but performs no action.
 */
package com.velrobex.yunocalendar.revamp.ui.main

class NoOpViewModelAction(val viewModel: Main2ViewModel) : Function0<Unit> {
    override operator fun invoke() {
        // Intentionally does nothing.
    }
}
