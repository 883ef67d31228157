package com.velrobex.yunocalendar.revamp.ui.azan

import android.location.Location
import androidx.databinding.ObservableField
import app.datamanager.DataManager
import app.prayer.PrayerParams
import app.prayer.PrayerTimesCalculator
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.SchedulerProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume

/**
 * The prayer times of a date at the device's location, computed on the device with the chosen
 * calculation method (one of the PrayerParams presets).
 */
class AzanViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider) :
    BaseAdsViewModel2<ErrorView>(dataManager, schedulerProvider) {

    var date: Calendar = Calendar.getInstance()
    var location: Location? = null
    var methodIndex = 0
    val dateText = ObservableField("")
    val locationText = ObservableField("")

    /** Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha as "HH:mm", in this order. */
    val prayerTimes = ObservableField<List<String>>(emptyList())

    init {
        setError(false)
        setLoading(true)
    }

    /** Reads the device's location, then shows the times; without a location the error state shows. */
    suspend fun loadPrayerTimes() {
        setLoading(true)
        location = lastLocation()
        if (location == null) {
            setLoading(false)
            setError(true)
            return
        }
        showPrayerTimes()
    }

    fun showPrayerTimes() {
        val location = location ?: return
        val times = PrayerTimesCalculator.compute(date, location.latitude, location.longitude, TimeZone.getDefault(), METHODS[methodIndex])
        prayerTimes.set(times.map { String.format(Locale.US, "%02d:%02d", it.hours, it.minutes) })
        dateText.set(SimpleDateFormat("EEEE d MMMM yyyy", dataManager.locale).format(date.time))
        locationText.set(String.format(Locale.US, "%.4f, %.4f", location.latitude, location.longitude))
        setLoading(false)
        setError(false)
    }

    fun selectMethod(index: Int) {
        methodIndex = index
        showPrayerTimes()
    }

    fun nextDay() = moveDays(1)

    fun previousDay() = moveDays(-1)

    private fun moveDays(days: Int) {
        date = (date.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }
        showPrayerTimes()
    }

    private suspend fun lastLocation(): Location? = suspendCancellableCoroutine { cont ->
        LocationServices.getFusedLocationProviderClient(applicationContext).lastLocation
            .addOnCompleteListener { task -> cont.resume(if (task.isSuccessful) task.result else null) }
    }

    companion object {
        /** The calculation methods offered, in the order of the method list. */
        val METHODS = listOf(
            PrayerParams.ANGLES_20_18,
            PrayerParams.ANGLES_18_18,
            PrayerParams.ANGLES_18_18_HANAFI,
            PrayerParams.ANGLES_15_15,
            PrayerParams.ANGLES_18_17,
            PrayerParams.ANGLES_19_NIGHT90,
            PrayerParams.ANGLES_19_5_NIGHT90,
        )
    }
}
