package app.discovery.list

import bw.o_2
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment.DiscoveryListItemFragment
import nw.l_2

/**
 * Replaces the items of the fragment's view model with the given list.
 */
class DiscoveryListSubscriber(private val fragment: DiscoveryListItemFragment) : l_2<List<DiscoverySimplified>, o_2> {

    override fun invoke(list: List<DiscoverySimplified>): o_2 {
        // When the fragment has no view model, nothing happens and the incoming list is dropped.
        fragment.viewModel?.apply {
            // Clearing first leaves the items matching the list exactly, with no earlier entries
            // kept.
            items.clear()
            items.addAll(list)
        }
        return o_2.a
    }

}
