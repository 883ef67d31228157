/*
 * Forwards a tapped Category to the navigator's onCategorySelected and does nothing without a
 * navigator; DiscoverRouteContent hands it to the discover tab.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class CategoryClickCallback(
    private val viewModel: Main2ViewModel,
) : (Category) -> Unit {

    override fun invoke(category: Category) {
        viewModel.navigator?.onCategorySelected(category)
    }
}
