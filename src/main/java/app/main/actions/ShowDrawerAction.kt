/*
 * Asks the view model to show the more-info page by calling displayMoreInfoPage with true.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class ShowDrawerAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.displayMoreInfoPage(true)
    }
}
