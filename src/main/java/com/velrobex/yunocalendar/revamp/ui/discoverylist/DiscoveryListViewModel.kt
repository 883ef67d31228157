/*
 * Prepares what the discovery list screen shows and hands it to the DiscoveryListView navigator,
 * while keeping the screen title in an observable field. The activity calls exactly one of the two
 * load methods. For all categories the list is built in a coroutine, and for one category or a
 * featured discovery the navigator is called at once. refreshPageDelayed uses an Rx timer to ask
 * the navigator, on the UI scheduler, to refresh one pager page.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverylist

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsViewModel2
import com.google.android.gms.internal.ads.getCategoryName
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import app.datamanager.DataManager
import discovery.DiscoveryListView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import java.util.concurrent.TimeUnit

class DiscoveryListViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<DiscoveryListView>(dataManager, schedulerProvider) {

    /*** Loading List Method ***/
    fun loadCategory(category: Category?) {
        // Runs only while isError reads false; init clears it and each load sets it to true at the
        // end, so a second load call on the same instance returns without doing anything.
        if (!isError.get()) {

            if (category == null) {
                //load all categories
                title.set(getStringRes(R.string.discover_all_categories_title))

                //call repository
                viewModelScope.launch {
                    // Runs in viewModelScope, so the work stops if the view model is cleared;
                    // showCategories is called once, after the whole list is built, with each
                    // category paired with its name in the current language as the tab title.
                    val language = dataManager.getLanguage()
                    val categories = ArrayList<Pair<Category, String>>()
                    for (item in dataManager.getCategories()) {
                        categories.add(Pair(item, item.getCategoryName(language)))
                    }
                    navigator?.showCategories(categories)
                }
            } else {
                //load and show only one category page
                title.set(category.getCategoryName(dataManager.getLanguage()))
                val categories: ArrayList<Pair<Category, String>> = ArrayList<Pair<Category, String>>()
                categories.add(Pair<Category, String>(category, category.getCategoryName(dataManager.getLanguage())))
                navigator?.showCategories(categories)
            }
            // In the all-categories branch these run as soon as launch returns, which can be
            // before the coroutine has delivered its list.
            setError(true)
            setLoading(false)
        }
    }

    fun loadFeaturedDiscovery(featuredDiscovery: FeaturedDiscovery?) {
        if (!isError.get()) {

            // A null featured discovery falls back to the same all-categories load as
            // loadCategory(null).
            if (featuredDiscovery == null) {
                //load all categories
                title.set(getStringRes(R.string.discover_all_categories_title))

                //call repository
                viewModelScope.launch {
                    val language = dataManager.getLanguage()
                    val categories = ArrayList<Pair<Category, String>>()
                    for (item in dataManager.getCategories()) {
                        categories.add(Pair(item, item.getCategoryName(language)))
                    }
                    navigator?.showCategories(categories)
                }
            } else {
                //show only the featured discovery page
                title.set(featuredDiscovery.name)
                navigator?.showFeaturedDiscovery(featuredDiscovery)
            }
            setError(true)
            setLoading(false)
        }
    }

    /*** Helper Method ***/
    fun refreshPageDelayed(position: Int) {
        //refresh page (delay for 200ms)
        val disposable: Disposable = Single.timer(
            200,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { _ ->
                    //call navigator
                    navigator?.selectCategory(position)
                },
                { _ ->
                    //Error
                    navigator?.showError(true)
                }
            )
        // Each call starts its own 200 ms timer on the io scheduler and calls
        // selectCategory(position) on the ui scheduler; the subscription is kept in
        // compositeDisposable with the view model's other subscriptions.
        compositeDisposable.add(disposable)
    }


    /**
     * Starts empty and is set by whichever load method runs.
     */
    val title: ObservableField<String> = ObservableField<String>("")

    /**
     * Clearing the error flag lets the first load call pass its guard, and loading stays true
     * until a load method sets it to false.
     */
    init {
        setError(false)
        setLoading(true)
    }
}
