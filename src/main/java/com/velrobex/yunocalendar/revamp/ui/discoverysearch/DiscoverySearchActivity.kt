/*
 * Runs a search over discovery items: text typed into the action-bar search field flows through an
 * RxJava stream that lower-cases, trims, debounces and drops empty strings, and each remaining
 * query launches a view-model coroutine that writes results into searchResults. onCreate observes
 * that LiveData to feed the adapter, and sets the view model's navigator to this activity so item
 * taps reach onDiscoveryClicked, which opens the detail screen. The search view and the stream are
 * built only in onCreateOptionsMenu.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverysearch

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DiscoverySearchBinding
import com.google.android.gms.internal.ads.zq0
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsActivity
import decoration.DiscoveryHeaderDecoration
import discovery2.DiscoveryItemListener
import discoveryadapter.BaseDiscoveryAdapter
import discoveryadapter.DiscoverySimplifiedItemAdapter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DiscoverySearchActivity : Hilt_DiscoverySearchActivity<DiscoverySearchBinding, DiscoverySearchViewModel>(),
    DiscoveryItemListener {
    private lateinit var discoverySimplifiedItemAdapter: DiscoverySimplifiedItemAdapter
    private var searchBinding: DiscoverySearchBinding? = null
    private val discoverySearchViewModel: DiscoverySearchViewModel by viewModels()
    private var searchMenuItem: MenuItem? = null
    private var searchView: SearchView? = null
    private var searchJob: Job? = null
    private val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    /**
     * A tap goes through the view model's navigator rather than straight to this activity, so it
     * does nothing while the navigator is null; paging and pull-to-refresh are not used on this
     * screen.
     */
    private val itemClickListener = object : BaseDiscoveryAdapter.ItemCallback {
        override fun onItemClick(
            position: Int,
            discoverySimplified: DiscoverySimplified,
        ) {
            discoverySearchViewModel.navigator?.onDiscoveryClicked(position, discoverySimplified)
        }

        override fun onLoadMore() {
            // no op
        }

        override fun onRefresh() {
            // no op
        }
    }

    override fun getLayoutId() = R.layout.activity_discovery_search
    override fun getScreenName() = "DiscoverySearchActivity"

    override fun setupViews() {}

    override fun createViewModel(): DiscoverySearchViewModel {
        return discoverySearchViewModel
    }

    /**
     * Clearing the window animations before finishing closes the screen without its exit
     * animation.
     */
    override fun onBackPressed() {
        window.setWindowAnimations(0)
        finishSafely()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchBinding = binding
        discoverySearchViewModel.navigator = this
        setSupportActionBar(searchBinding?.toolbar)
        supportActionBar?.subtitle = ""
        // searchView is set only in onCreateOptionsMenu, so focus is requested after a 200 ms
        // delay; if the view is still null then, the safe call does nothing.
        window.decorView.postDelayed({ searchView?.requestFocus() }, 200L)
        supportActionBar?.title = getString(android.R.string.search_go)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        zq0.c(this, "Discovery Search Screen")

        searchBinding?.recyclerView?.layoutManager = linearLayoutManager
        // The adapter starts with an empty list and receives its rows only from the searchResults
        // observer below.
        discoverySimplifiedItemAdapter = DiscoverySimplifiedItemAdapter(
            ArrayList(),
            discoverySearchViewModel.dataManager.getLanguageCode(),
            false,
        )
        discoverySimplifiedItemAdapter.listener = itemClickListener
        searchBinding?.recyclerView?.adapter = discoverySimplifiedItemAdapter
        searchBinding?.recyclerView?.addItemDecoration(
            DiscoveryHeaderDecoration(
                discoverySimplifiedItemAdapter
            )
        )
        discoverySearchViewModel.searchResults
            ?.observe(this) { results ->
                discoverySimplifiedItemAdapter.updateItems(results)
            }
    }

    override fun onDiscoveryClicked(
        position: Int,
        discoverySimplified: DiscoverySimplified,
    ) {
        // findViewByPosition returns null when the row is not laid out, in which case a null image
        // view is passed to the detail screen.
        val views = searchBinding?.recyclerView?.layoutManager?.findViewByPosition(position)
        val discoveryImageView = views?.findViewById<ImageView>(R.id.image_view_discovery)
        DiscoveryDetailsActivity.start(
            this,
            discoverySimplified,
            discoveryImageView,
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        searchMenuItem =
            menu.findItem(R.id.action_search)
        searchView = searchMenuItem!!.actionView as SearchView

        searchMenuItem!!.setIcon(
            IconDrawable(this, MaterialCommunityIcons.mdi_magnify).colorRes(android.R.color.white).actionBarSize()
        )

        searchMenuItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(menu: MenuItem): Boolean {
                return true
            }

            // Returning true lets the action view collapse, with focus removed from the search
            // field first.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                searchView!!.clearFocus()
                return true
            }
        })

        // The query listener is installed only when the stream is subscribed below; typing "loy
        // krathong " with no 500 ms pause yields one query, "loy krathong", after the pause.
        // debounce delivers on RxJava's computation scheduler by default, so the search runs in
        // viewModelScope, whose dispatcher is the main thread, where LiveData.value may be set.
        Observable.create<String> { emitter ->
            searchView?.setOnQueryTextListener(SearchQueryListener(emitter))
        }
            // Lower-case, then drop leading and trailing characters up to and including the space
            .map { text -> text.lowercase(Locale.getDefault()).trim { it <= ' ' } }
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter { text -> text.isNotEmpty() }
            .subscribe { query ->
                val viewModel = discoverySearchViewModel
                // Cancelling the previous job keeps an older, slower search from overwriting the
                // results of a newer query.
                searchJob?.cancel()
                searchJob = viewModel.viewModelScope.launch {
                    viewModel.searchResults?.value = viewModel.dataManager.searchDiscoveries(query)
                }
            }
        searchMenuItem?.expandActionView()
        return true
    }

    companion object
}

/**
 * Pushes every text change and every submit into the stream; both return false so the SearchView
 * keeps its default handling. A submit repeats text a change already sent, and debounce merges the
 * two if they come within 500 ms.
 */
private class SearchQueryListener(
    private val source: ObservableEmitter<String>,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        source.onNext(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        source.onNext(query)
        return false
    }
}
