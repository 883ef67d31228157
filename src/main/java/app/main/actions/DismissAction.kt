/*
 * Calls the navigator's onAppUpdateClicked when a navigator is attached, otherwise does nothing.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class DismissAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigator?.onAppUpdateClicked()
    }
}
