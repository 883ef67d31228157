/*
 * A callback that forwards each Throwable it receives to the view model's handleError.
 */
package discovery

import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel
import kotlin.jvm.internal.Lambda

class ShowErrorLambda(
    private val viewModel: DiscoveryListViewModel
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.handleError(it)
    }
}
