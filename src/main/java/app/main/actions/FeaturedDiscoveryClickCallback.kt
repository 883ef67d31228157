package app.main.actions

import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class FeaturedDiscoveryClickCallback(
    private val viewModel: Main2ViewModel,
) : (FeaturedDiscovery) -> Unit {

    /**
     * Opens the list when the featured entry holds several discoveries,
     * otherwise opens its single discovery directly.
     */
    override fun invoke(featuredDiscovery: FeaturedDiscovery) {
        // Exactly one entry takes the direct path; two or more open the list.
        if (featuredDiscovery.content.size > 1) {
            viewModel.navigator?.onFeaturedDiscoveryClicked(featuredDiscovery)
        } else {
            // Requires a non-empty content list: with zero entries, content[0] throws
            // IndexOutOfBoundsException.
            viewModel.navigator?.onDiscoveryClicked(featuredDiscovery.content[0])
        }
    }
}
