/*
 * Acts as a one-argument callback that replaces, in place, the contents of the activity's view
 * model image list with the given images, doing nothing when either is null.
 */
package app.discovery3

import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverImage
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsActivity
import kotlin.jvm.functions.Function1

/** Replaces the view model's image list with the given list. */
internal class DiscoveryListUpdater(
    private val activity: DiscoveryDetailsActivity
) : Function1<List<DiscoverImage>, Unit> {

    override fun invoke(list: List<DiscoverImage>) {
        activity.viewModel?.imageList?.run {
            clear()
            addAll(list)
        }
    }
}
