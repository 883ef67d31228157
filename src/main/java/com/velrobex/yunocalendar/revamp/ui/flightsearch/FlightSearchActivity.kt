/*
 * An activity for the flight form that wires the layout's views to the view model and passes to it
 * whatever the airport picker and the date picker return. The calendar date from the intent goes
 * to the view model first. After that, each airport choice comes back through onActivityResult and
 * each date through showDate. findFlights runs only from the button.
 */
package com.velrobex.yunocalendar.revamp.ui.flightsearch

import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.view.MenuItem
import androidx.activity.viewModels
import app.databinding.FlightSearchBindingBase
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import ui.base.BaseViewModel
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import java.util.Calendar

/**
 * The flight form: departure and arrival airports picked on the airport search screen, a date,
 * and Find flights, which opens the search on the web.
 */
class FlightSearchActivity : BaseActivity2<FlightSearchViewModel, FlightSearchBindingBase>() {

    companion object {
        const val IS_FROM_INTERACTIVE_CALENDAR_SCREEN = "IS_FROM_INTERACTIVE_CALENDAR_SCREEN"
        const val DATE = "date"

        /** Opens the form on a calendar day, yyyyMMdd. */
        fun start(context: Context, date: String) {
            val intent = Intent(context, FlightSearchActivity::class.java)
            intent.putExtra(IS_FROM_INTERACTIVE_CALENDAR_SCREEN, true)
            intent.putExtra(DATE, date)
            context.startActivity(intent)
        }
    }

    private val viewModel: FlightSearchViewModel by viewModels()

    private lateinit var binding: FlightSearchBindingBase

    override fun getResId(): Int = R.layout.activity_flight_search

    override fun getScreenName(): String = "FlightSearchActivity"

    override fun getScreenViewModel(): BaseViewModel<*, *> = viewModel

    override fun onInitComplete() {
        binding = viewDataBinding as FlightSearchBindingBase
        viewModel.navigator = this
        binding.setVariable(1, viewModel)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.flight_search_title)
        // getStringExtra returns null when the screen is opened without start, and that null is
        // passed on as it is.
        viewModel.setDate(intent.getStringExtra(DATE))

        // The title view picks the departure airport and the subtitle view the arrival; the day
        // and month views share one date picker.
        binding.titleView.setOnClickListener { searchAirport(true) }
        binding.subtitleView.setOnClickListener { searchAirport(false) }
        binding.dayView.setOnClickListener { pickDate() }
        binding.monthView.setOnClickListener { pickDate() }
        binding.button.setOnClickListener {
            zq0.b(this, "Flight Search", "Pressed Find Flights")
            viewModel.findFlights()
        }
        zq0.c(this, "Flight Search Screen")
    }

    /** The airport search screen answers with request code 5560 for the departure, 5561 for the arrival. */
    private fun searchAirport(isDeparture: Boolean) {
        val intent = Intent(this, AirportSearchActivity::class.java)
        intent.putExtra("isDeparture", isDeparture)
        startActivityForResult(intent, if (isDeparture) 5560 else 5561)
    }

    private fun pickDate() {
        val date = viewModel.date
        // The picker opens on the view model's current date. Calendar and DatePickerDialog both
        // count months from zero, so months pass through unchanged.
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // Only year, month and day are set, so the picked Calendar keeps the current time of
            // day.
            picked.set(year, month, day)
            viewModel.showDate(picked)
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val airportJson = data?.getStringExtra("airport")
        // A result counts only with RESULT_OK, an "airport" extra and one of the two airport
        // request codes. Code 5560 marks the departure, and 5561 the arrival.
        if (resultCode == Activity.RESULT_OK && airportJson != null && (requestCode == 5560 || requestCode == 5561)) {
            viewModel.onAirportPicked(airportJson, requestCode == 5560)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow closes the screen through finishSafely.
            finishSafely()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
