/*
 * A callback that takes a Long, ignores its value, and asks the view model's view, if one is
 * attached, to select the stored index.
 */
package discovery

import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel
import kotlin.jvm.internal.Lambda

class SelectCategoryLambda(
    private val viewModel: DiscoveryListViewModel,
    private val index: Int
) : Lambda<Unit>(1), (Long) -> Unit {

    override fun invoke(it: Long) {
        viewModel.view?.selectCategory(index)
    }
}
