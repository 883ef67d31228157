package com.velrobex.yunocalendar.revamp.ui.flightsearch

import android.net.Uri
import androidx.databinding.ObservableField
import app.datamanager.DataManager
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import com.google.gson.Gson
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import rx.SchedulerProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The flight form: a departure and an arrival airport (picked on the airport search screen) and a
 * date. Finding flights opens a flight search for them on the web.
 */
class FlightSearchViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseAdsViewModel2<ErrorView>(dataManager, schedulerProvider) {

    var departureAirport: Airport? = null
    var arrivalAirport: Airport? = null
    val departureText = ObservableField("")
    val arrivalText = ObservableField("")
    val dayText = ObservableField("")
    val monthText = ObservableField("")
    var date: Calendar = Calendar.getInstance()
        private set

    init {
        setError(false)
        setLoading(false)
        showDate(Calendar.getInstance())
    }

    /** The date as the callers pass it, yyyyMMdd; an empty one keeps today. */
    fun setDate(dateKey: String?) {
        if (dateKey.isNullOrEmpty()) return
        val parsed = SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey) ?: return
        showDate(Calendar.getInstance().apply { time = parsed })
    }

    fun showDate(calendar: Calendar) {
        date = calendar
        dayText.set(calendar.get(Calendar.DAY_OF_MONTH).toString())
        monthText.set(SimpleDateFormat("MMMM yyyy", dataManager.locale).format(calendar.time))
    }

    /** The airport that the airport search screen returned, as its "airport" JSON extra. */
    fun onAirportPicked(airportJson: String, isDeparture: Boolean) {
        val airport = Gson().fromJson(airportJson, Airport::class.java)
        val label = "${airport.city} (${airport.code})"
        if (isDeparture) {
            departureAirport = airport
            departureText.set(label)
        } else {
            arrivalAirport = airport
            arrivalText.set(label)
        }
    }

    /** Opens the search when both airports are picked; otherwise says what is missing. */
    fun findFlights() {
        val from = departureAirport
        val to = arrivalAirport
        if (from == null || to == null) {
            navigator?.showAlertDialog("", getStringRes(R.string.flight_search_pick_airports), null)
            return
        }
        navigator?.openUrl(searchUrl(from, to))
    }

    fun searchUrl(from: Airport, to: Airport): String {
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.time)
        return "https://www.google.com/travel/flights?q=" +
            Uri.encode("Flights from ${from.code} to ${to.code} on $day one way")
    }
}
