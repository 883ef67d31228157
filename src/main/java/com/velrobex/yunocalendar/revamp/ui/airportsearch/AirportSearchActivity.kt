/*
 * Lets the user pick an airport and returns it as JSON to the activity that started this screen.
 * onCreate wires the toolbar, the result list, a banner ad and the search box. It makes this
 * activity the view model's navigator, and the view model calls back through
 * requestLocationPermission and resetSearch. Searches and nearby loading run in the view model's
 * scope, and results reach the screen through airportResults, which onPostInit copies into
 * airports. Nearby airports load only for a departure search with location permission; every other
 * path opens in the error state. startSearch launches the screen for a result, using a request
 * code that depends on the departure flag.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import airport.AirportClickListener
import airport.AirportSearchNavigator
import airportlist.AirportAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.f0_2
import clicklisteners.CardClickListenerFactory
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AirportSearchBinding
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import com.google.gson.Gson

@AndroidEntryPoint
class AirportSearchActivity :
    Hilt_AirportSearchActivity<AirportSearchBinding, AirportSearchViewModel>(),
    AirportSearchNavigator {
    /**
     * Set in onCreate from the base class's binding; the non-null assertion there throws if
     * super.onCreate did not create it.
     */
    lateinit var searchBinding: AirportSearchBinding
    /**
     * createViewModel returns this same instance, so the base class and this activity share one
     * view model.
     */
    private val searchViewModel: AirportSearchViewModel by viewModels()
    private lateinit var layoutManager: LinearLayoutManager

    internal var adapter = AirportAdapter()

    override fun getLayoutId(): Int = R.layout.activity_airport_search

    override fun getScreenName(): String = "AirportSearchActivity"

    /**
     * Intentionally empty; all view setup happens in onCreate.
     */
    override fun setupViews() {}

    override fun createViewModel(): AirportSearchViewModel {
        return searchViewModel
    }

    override fun onPostInit() {
        // Each emission replaces the whole list, so airports only ever holds the latest results.
        searchViewModel.airportResults.observe(this) { ts ->
            searchViewModel.airports.clear()
            searchViewModel.airports.addAll(ts)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.searchBinding = binding!!
        // The navigator is assigned before any coroutine below is launched, so view model
        // callbacks can reach this activity.
        searchViewModel.navigator = this
        setSupportActionBar(searchBinding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        layoutManager = LinearLayoutManager(this)

        searchBinding.recyclerView.layoutManager = layoutManager

        adapter.listener = AirportClickListener(this)
        searchBinding.recyclerView.adapter = adapter

        supportActionBar!!.setTitle(R.string.airport_search_toolbar_title);

        zq0.c(this, "Airport Search Screen");
        val frameLayoutAd = findViewById<FrameLayout>(R.id.frame_layout_adview)
        val adUnitId = getString(R.string.airport_search_banner_ad_unit_id)
        getAdsManager().loadBannerAd(
            this,
            frameLayoutAd,
            adUnitId,
            false
        )

        // Typing alone never searches, because onQueryTextChange returns false and does nothing;
        // only a submit acts.
        searchBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // An empty submit clears the stored query and the list; adding the empty list
                // leaves the list empty.
                if (TextUtils.isEmpty(query)) {
                    searchViewModel.searchQuery = ""
                    searchViewModel.airports.clear()
                    searchViewModel.airports.addAll(java.util.ArrayList<Airport>())
                } else if (TextUtils.equals(
                        searchViewModel.searchQuery,
                        query
                    ) && !searchViewModel.airports.isEmpty()
                ) {
                    searchViewModel.isNearbyHeaderVisible.set(true)
                    searchViewModel.nearbyHeaderText.set(searchViewModel.getStringRes(R.string.airport_search_nearby))
                } else {
                    // The query is stored before the request starts, so submitting it again once
                    // results arrive takes the branch above.
                    searchViewModel.searchQuery = query
                    searchViewModel.setLoading(true)
                    searchViewModel.setError(false)
                    searchViewModel.viewModelScope.launch {
                        searchViewModel.searchAirports(query)
                    }
                }
                // This runs after every branch, and returning true marks the submit as handled.
                f0_2.l(this@AirportSearchActivity)
                return true
            }
        })

        val clickListener = CardClickListenerFactory(3, this)
        searchBinding.cardView.setOnClickListener(clickListener)

        // Opens the search view expanded instead of as an icon.
        searchBinding.searchView.isIconified = false

        val extras = intent.extras

        if (extras != null) {
            // If the key is missing, getBoolean returns false, so the screen treats it as a
            // non-departure search.
            val isDeparture = extras.getBoolean("isDeparture")
            if (isDeparture) {
                // When permission is missing, no dialog is shown here; the screen just opens in
                // the error state. requestLocationPermission is the path that asks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // Without location permission, nearby airports are not loaded
                        searchViewModel.useNearby = false
                        searchViewModel.setLoading(false)
                        searchViewModel.setError(true)
                    } else {
                        searchViewModel.useNearby = true
                        searchViewModel.viewModelScope.launch {
                            searchViewModel.loadNearbyAirports()
                        }
                    }
                } else {
                    // Before Android M, location permission is granted at install time
                    searchViewModel.useNearby = true
                    searchViewModel.viewModelScope.launch {
                        searchViewModel.loadNearbyAirports()
                    }
                }
            } else {
                // A non-departure search never loads nearby airports, and neither does a launch
                // without extras below.
                searchViewModel.useNearby = false
                searchViewModel.setLoading(false)
                searchViewModel.setError(true)
            }
        } else {
            searchViewModel.useNearby = false
            searchViewModel.setLoading(false)
            searchViewModel.setError(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The caller gets RESULT_OK with the airport as Gson JSON under "airport", and must parse it
     * back into an Airport.
     */
    override fun onAirportSelected(airport: Airport) {
        zq0.b(this, "AirportSearchActivity", "Selected ${airport.code}")
        val intent = Intent()
        intent.putExtra("airport", Gson().toJson(airport))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For this request code, an OK result refreshes the airports; any other result closes the
        // screen.
        if (requestCode == 5592) {
            if (resultCode == Activity.RESULT_OK) {
                searchViewModel.viewModelScope.launch {
                    searchViewModel.refreshAirports()
                }
            } else {
                finishSafely()
            }
        }
    }

    override fun requestLocationPermission() {
        // When permission is granted, nearby mode is switched on and loading starts; denial leaves
        // the current state as it is.
        DialogHelper.showLocationPermissionDialog(
            this@AirportSearchActivity,
            object : DialogHelper.PermissionCallback {
                override fun onGranted() {
                    searchViewModel.useNearby = true
                    searchViewModel.viewModelScope.launch {
                        searchViewModel.loadNearbyAirports()
                    }
                }

                override fun onDenied() {}
            }
        )
    }

    override fun resetSearch() {
        // Passing false clears the text without submitting, so onQueryTextSubmit is not triggered.
        searchBinding.searchView.setQuery("", false)
    }

    companion object {
        /**
         * A departure search uses request code 5560 and any other uses 5561, so the caller's
         * onActivityResult can tell the two apart.
         */
        fun startSearch(activity: Activity, isDeparture: Boolean) {
            val intent = Intent(activity, com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity::class.java)
            intent.putExtra("isDeparture", isDeparture)
            if (isDeparture) {
                activity.startActivityForResult(
                    intent,
                    5560
                )
            } else {
                activity.startActivityForResult(
                    intent,
                    5561
                )
            }
        }
    }

}
