package app.discovery.list

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment

/**
 * Replaces the items of the fragment's view model with the given list.
 */
class DiscoveryListSubscriber(private val fragment: DiscoveryListItemFragment) : (List<DiscoverySimplified>) -> Unit {

    override fun invoke(list: List<DiscoverySimplified>) {
        // When the fragment has no view model, nothing happens and the incoming list is dropped.
        fragment.viewModel?.apply {
            // Clearing first leaves the items matching the list exactly, with no earlier entries
            // kept.
            items.clear()
            items.addAll(list)
        }
    }

}
