/*
 * A view model for one page of the discovery list. It picks its source from whichever of the
 * category, the featured discovery and the category id the caller set, and publishes the result
 * through mDiscoveryList. refresh resolves the category from its id when needed and dispatches to
 * one of the loadDiscoveries overloads. The category and subcategory overloads fetch the full list
 * and filter it in memory. Every load ends in show, which clears the loading state.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
import app.datamanager.Status
import app.discovery.list.DiscoveryListView
import app.ui.base.BaseAdsViewModel2
import com.google.android.gms.internal.ads.getCategoryName
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import kotlinx.coroutines.launch
import rx.SchedulerProvider

/**
 * One page of the discovery list: the discoveries of a category (id 0 holds them all), of one of
 * its subcategories, or of a featured discovery.
 */
class DiscoveryListItemViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseAdsViewModel2<DiscoveryListView>(dataManager, schedulerProvider) {

    /**
     * -1 means no id was set; 0 means every discovery.
     */
    var mCategoryId: Int = -1
    var mCategory: Category? = null
    var mFeaturedDiscovery: FeaturedDiscovery? = null

    /** The subcategory choices: null for the whole category, else (category id, subcategory id). */
    val mSubcategories = ArrayList<Pair<Int, Int>?>()

    val mDiscoveryList = MutableLiveData<List<DiscoverySimplified>>()
    val items = ObservableArrayList<DiscoverySimplified>()

    private var choicesShown = false

    init {
        setError(false)
        setLoading(true)
    }

    /** Loads the page's list and, on the first call, offers the sort and subcategory choices. */
    fun refresh() {
        viewModelScope.launch {
            // Only ids above 0 are looked up. An id with no matching category leaves mCategory
            // null, and the page then falls to the featured branch or filters by that id.
            if (mCategoryId > 0 && mCategory == null) {
                mCategory = dataManager.getCategories().firstOrNull { it.id == mCategoryId }
            }
            when {
                // Worked cases: id 0 with nothing else set gives loadDiscoveries(0), the whole
                // list. A featured discovery with no category shows that discovery's content. An
                // unknown id with neither set filters by that id.
                mCategory != null -> loadDiscoveries(mCategory!!.id)
                mFeaturedDiscovery != null -> loadDiscoveries()
                else -> loadDiscoveries(mCategoryId)
            }
            // The flag limits the choices to the first refresh; later refreshes only reload. The
            // category loads run in their own coroutines, so the choices can go out before the
            // list arrives.
            if (!choicesShown) {
                choicesShown = true
                navigator?.showDiscoveries(
                    arrayListOf(getString(R.string.discover_sort_by_date), getString(R.string.discover_sort_by_title))
                )
                val category = mCategory
                if (category != null && category.subcategories.isNotEmpty()) {
                    val language = dataManager.getLanguage()
                    val names = arrayListOf(getString(R.string.all_common))
                    mSubcategories.clear()
                    mSubcategories.add(null)
                    for (subcategory in category.subcategories) {
                        // Each name falls back from the app's language to "en" and then to an
                        // empty string, so names stay aligned with mSubcategories. Index 0 is
                        // "All" with null, and index i is subcategory i−1.
                        names.add(
                            (subcategory.labels.firstOrNull { it.languageCode == language }
                                ?: subcategory.labels.firstOrNull { it.languageCode == "en" })?.title ?: ""
                        )
                        mSubcategories.add(Pair(category.id, subcategory.id))
                    }
                    navigator?.appendDiscoveries(names)
                }
            }
        }
    }

    /** The discoveries of the featured discovery. */
    fun loadDiscoveries() {
        show(mFeaturedDiscovery?.content ?: emptyList())
    }

    /** The discoveries of a category; category 0 holds them all. */
    fun loadDiscoveries(categoryId: Int) {
        viewModelScope.launch {
            val all = discoveries()
            // This filters by the discovery's category id. The subcategory overload below also
            // requires the subcategory id to be in that category's subcategory list.
            show(if (categoryId == 0) all else all.filter { it.category.id == categoryId })
        }
    }

    /** The discoveries of one subcategory of a category. */
    fun loadDiscoveries(categoryId: Int, subcategoryId: Int) {
        viewModelScope.launch {
            show(discoveries().filter { d ->
                d.category.id == categoryId && d.category.subcategories.any { it.id == subcategoryId }
            })
        }
    }

    private suspend fun discoveries(): List<DiscoverySimplified> {
        val result = dataManager.fetchFeaturedDiscoveries(false)
        // A failed fetch reports the error, using a generic message when none is given, and
        // returns an empty list so the page still leaves the loading state.
        if (result.status != Status.SUCCESS) {
            handleError(result.exception ?: Exception(getString(R.string.error_occurred)))
            return emptyList()
        }
        // On success, data must be non-null; its third element is the list.
        return result.data!!.third
    }

    private fun show(list: List<DiscoverySimplified>) {
        // The assignment needs the main thread, which viewModelScope's default dispatcher
        // provides.
        mDiscoveryList.value = list
        setError(false)
        setLoading(false)
    }
}
