/*
 * Does nothing when invoked; DiscoverRouteContent passes it as DiscoverTabPage's last callback.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class NoOpAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {
    override fun invoke() {
    }
}
