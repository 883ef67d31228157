/*
 * Calls the navigator's openSettings when a navigator is attached, otherwise does nothing.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class OpenSettingsAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigator?.openSettings()
    }
}
