/*
 * Fetches featured discoveries, builds the category tab list and hands it to the view, or sends a
 * failure to handleError. The list always begins with a built-in entry labelled from
 * R.string.all_common. The fetched categories follow in fetch order, each labelled by se0.l for
 * the current language.
 */
package discovery

import app.datamanager.Status
import com.google.android.gms.internal.ads.se0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel

suspend fun DiscoveryListViewModel.loadFragments() {
    val apiResult = dataManager.fetchFeaturedDiscoveries(false)
    // Any status but SUCCESS status shows the exception and never calls showCategories.
    if (apiResult.status == Status.SUCCESS) {
        val language = dataManager.getLanguage()
        val categories: ArrayList<Pair<Category, String>> = ArrayList()
        // This entry has id 0, empty lists and the colour string, and the all_common string is its
        // label.
        val allCategory = Category(0, ArrayList(), ArrayList(), "", "00C249")
        categories.add(Pair(allCategory,getString(R.string.all_common)))
        // The !! throws if data is null even on success. Only the pair's second element, the
        // categories, is read, so three fetched categories give four pairs.
        for (result in apiResult.data!!.second) {
            val category = result
            categories.add(
                Pair(
                    category,
                    se0.l(category, language)
                )
            )
        }
        // view is nullable, so without an attached view the built list is discarded.
        view?.showCategories(categories)
    } else {
        handleError(apiResult.exception!!)
    }
}
