/*
 * The screen contract for the discovery list: it covers featured content, category tabs with
 * labels, tab selection, loading, error states, search and vendor info.
 */
package discovery

import app.ui.base.ErrorView
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery

interface DiscoveryListView: ErrorView {
    fun showFeaturedDiscovery(featuredDiscovery: FeaturedDiscovery)
    /**
     * Each pair holds a category and its display label; loadFragments puts an all-categories entry
     * first.
     */
    fun showCategories(categories: ArrayList<Pair<Category,String>>)
    fun selectCategory(index : Int)
    fun hideLoading()
    fun showLoading3()
    fun openSearch()
    fun showVendorInfo()
    fun showError(isError: Boolean)
}
