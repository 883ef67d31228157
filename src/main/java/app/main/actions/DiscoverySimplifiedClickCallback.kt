/*
 * Passes the tapped DiscoverySimplified to the navigator's onDiscoveryDismissed; with no navigator
 * attached, the tap is dropped. DiscoverRouteContent gives it to DiscoverTabPage.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class DiscoverySimplifiedClickCallback(
    private val viewModel: Main2ViewModel,
) : (DiscoverySimplified) -> Unit {

    override fun invoke(discoverySimplified: DiscoverySimplified) {
        viewModel.navigator?.onDiscoveryDismissed(discoverySimplified)
    }
}
