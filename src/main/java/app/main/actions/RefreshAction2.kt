/*
 * Has the same effect as DismissAction: it calls onAppUpdateClicked on the navigator if one
 * exists.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class RefreshAction2(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigator?.onAppUpdateClicked()
    }
}
