/*
 * Shows the solar terms of one year, read from the launching intent's "year" extra, as a list with
 * sticky headers, plus banner and interstitial ads. onCreate sets up the toolbar and the recycler
 * view with its adapter, then reads the year and asks SolarTermsViewModel to load it. The activity
 * is the view model's navigator, so load failures come back here. The year menu item shows the
 * current year and opens a picker of nearby years plus a "more years" entry.
 */
package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySolarTermsBinding
import app.decor.StickyHeaderDecoration
import app.dialog.YearPickerDialog
import listadapter.SolarTermsAdapter
import solarterms.SolarTermsItemClickListener
import app.solarterm.SolarTermsView
import app.solarterm.YearPickerClickListener
import ui.base.BaseViewModel
import app.calendar.year.CalendarYears

@AndroidEntryPoint
class SolarTermsActivity : Hilt_SolarTermsActivity(), SolarTermsView {

	companion object

	/**
	 * Obtained through the androidx viewModels delegate, so it outlives configuration changes such
	 * as rotation.
	 */
	val viewModel by viewModels<SolarTermsViewModel>()

	private lateinit var binding: ActivitySolarTermsBinding
	override fun getScreenViewModel(): BaseViewModel<*, *> = viewModel

	/**
	 * While an interstitial ad is available, back shows that ad instead of leaving the screen.
	 */
	override fun onBackPressed() {
		if (hasInterstitialAd()) {
			showInterstitialAd()
		} else {
			super.onBackPressed()
		}
	}

	/** Adapter for the solar terms list */
	private val adapter = SolarTermsAdapter(ArrayList())
	private lateinit var layoutManager: LinearLayoutManager
	/**
	 * -1 means no year was supplied; onCreate closes the screen in that case.
	 */
	@JvmField
	var year = -1

	override fun setupObservers() {

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The base activity inflates layoutResId, and this binding is that view's binding cast to
		// the solar terms type.
		binding = dataBindingView as ActivitySolarTermsBinding
		// Must be set before loading so that handleError in the view model's catch block reaches
		// this activity.
		viewModel.navigator = this

		//setup tool bar
		setSupportActionBar(binding.applicationToolbar)
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)

		//setup recycler view
		layoutManager = LinearLayoutManager(this)
		binding.localDateConfigRepositoryRecyclerView.setLayoutManager(layoutManager)
		// The adapter gets version, locale and click listener before it is attached to the
		// recycler view.
		adapter.appVersion = viewModel.dataManager.appVersion
		adapter.locale = viewModel.dataManager.locale
		adapter.listener = SolarTermsItemClickListener(this)
		binding.localDateConfigRepositoryRecyclerView.setAdapter(adapter)
		// The decoration reads headers from the same adapter instance that holds the items.
		binding.localDateConfigRepositoryRecyclerView.addItemDecoration(StickyHeaderDecoration(adapter))

		//get year
		val bundle = intent.extras
		if (bundle != null) {
			year = bundle.getInt("year", -1)
		}
		// A missing extra and an explicit -1 end the same way: a toast, then finish. The early
		// return skips loading and ads.
		if (year == -1) {
			Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show()
			finish()
			return
		}
		supportActionBar!!.setTitle(getString(R.string.solar_terms_title))
		// Load the list only when it has not been loaded yet
		if (!viewModel.isLoaded.get()) {
			viewModel.loadListItems(year)
		}
		zq0.c(this, "Solar Terms Screen")
		zq0.b(this, "Solar Terms", "Year $year")

		val bannerAdContainer = findViewById<FrameLayout>(R.id.frame_layout_adview)
		val adUnitId = getString(R.string.solar_terms_banner_ad_unit_id)
		adsManager.loadBannerAd(this, bannerAdContainer, adUnitId, false)
		val interstitialAdUnitId = getString(R.string.solar_terms_interstitial_ad_unit_id)
		loadInterstitialAd(interstitialAdUnitId)
	}

	override val layoutResId: Int
		get() = R.layout.activity_solar_terms

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_solar_terms_screen, menu)
		// The menu title is the year shown, e.g. "2024" when the intent passed 2024.
		menu.findItem(R.id.action_year).title = year.toString()
		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				onBackPressed()
				true
			}
			R.id.action_year -> {
				viewModel.dataManager.appVersion
				val years = CalendarYears.getNearbyYears()
				val options = ArrayList<String>()
				for (year2 in years) {
					options.add(CalendarYears.formatYear(this@SolarTermsActivity, year2 as Int))
				}
				// The extra entry comes last, so its index equals the number of nearby years.
				options.add(getString(R.string.solar_terms_more_years))
				// The listener receives the menu item so it can act on the chosen option.
				YearPickerDialog.show(this@SolarTermsActivity, options, YearPickerClickListener(this, item))
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override val activityName: String
		get() = "SolarTermsActivity"
}
