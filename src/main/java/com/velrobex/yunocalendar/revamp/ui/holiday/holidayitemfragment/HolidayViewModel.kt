package com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment

import rx.SchedulerProvider
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.CalvoRioItem
import com.velrobex.yunocalendar.revamp.data.model.toCalvoRioItem
import app.ui.base.BaseAdsViewModel2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.datamanager.DataManager
import app.holiday.fragment.IndexListener
import app.holiday.fragment.loadHolidayTask
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Holiday list state for one screen; the ObservableBoolean fields drive which of loading, empty,
 * error or content is shown.
 */
class HolidayViewModel(
    appDataManager: DataManager,
    e: SchedulerProvider
) : BaseAdsViewModel2<IndexListener>(appDataManager, e) {
    var currentYear = 0
    var currentMonth = 0
    var loadRequested = false
    val selectedYear = ObservableInt(0)
    val selectedMonth = ObservableInt(0)

    val loadingVisible = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val contentVisible = ObservableBoolean(false)
    val messageField = ObservableField<String>("")

    val holidayItems = ObservableArrayList<CalvoRioItem>()
    val calvoRioItems = MutableLiveData<List<CalvoRioItem>>(emptyList())

    // The names the fragment_holiday binding reads: the list and month picker show with the
    // content, the empty icon when the year has no holidays, and a plain progress bar before.
    @JvmField val holidaysText = holidayItems
    @JvmField val shouldShowHolidayLoading = contentVisible
    @JvmField val shouldRetryButtonBeShown = contentVisible
    @JvmField val shouldShowIcon = emptyVisible
    @JvmField val shouldShowProgress = ObservableBoolean(true)
    @JvmField val progress = ObservableInt(0)
    @JvmField val progressMax = ObservableInt(100)

    /**
     * Starts in the loading state with no error until the first load finishes.
     */
    init {
        setError(false)
        setLoading(true)
    }

    // Index of the item for the given date; without a full date, for the current year,
    // the index of the first holiday that has not passed yet. -1 if nothing matches.
    fun findDayIndex(list: ArrayList<CalvoRioItem>, year: Int, month: Int, day: Int): Int {
        // A full date needs year, month and day all above zero; otherwise the current-year
        // fallback below is tried.
        if (year > 0 && month > 0 && day > 0) {
            val size = list.size
            for (index in 0 until size) {
                val item = list[index]
                // Month header items have an empty title, so they are never returned as a match.
                if (item.title.length > 0 && item.year == year && item.month == month && item.day == day) {
                    return index
                }
            }
        } else if (year == Calendar.getInstance().get(Calendar.YEAR)) {
            val size = list.size
            for (index in 0 until size) {
                val item = list[index]
                if (item.title.length > 0 && !item.hasPassed) {
                    return index
                }
            }
        }
        return -1
    }

    // A header item without a title is put in front of the holidays of each new month.
    fun buildCalvoRioItems(
        festDays: List<CalvoRio>,
        context: Context,
        code: String,
        locale: Locale,
        extras: List<com.velrobex.calendardatamodel.model.Region>
    ): ArrayList<CalvoRioItem> {
        val items = ArrayList<CalvoRioItem>()
        var lastMonth = -1
        for (day in festDays) {
            // Days without labels add no item and cannot start a new month header.
            if (day.festLabels.isNullOrEmpty()) {
                continue
            }
            val month = day.month
            // lastMonth starts at -1, so the first labelled day always gets a header.
            if (month != lastMonth) {
                items.add(CalvoRioItem(day.year, day.month, day.day))
                lastMonth = month
            }
            items.add(day.toCalvoRioItem(context, code, locale, extras))
        }
        return items
    }

    fun loadInitialHolidays() {
        // Runs once: later calls are ignored after loadRequested is set, and calls made while busy
        // are ignored.
        if (!loadingVisible.get() && !loadRequested) {
            loadRequested = true
            loadHolidays(currentYear, -1, -1)
        }
    }

    /** Loads the year's holidays (again), marking the next one in the current year. */
    fun reload() {
        loadRequested = true
        loadHolidays(currentYear, -1, -1)
    }

    fun loadHolidays(
        year: Int,
        month: Int,
        dayOnly: Int,
    ) {
        // Does nothing until loadInitialHolidays has set loadRequested.
        if (!loadRequested) return
        setLoading(true)
        viewModelScope.launch {
            try {
                delay(300L)
                loadingVisible.set(false)
                errorVisible.set(false)
                contentVisible.set(true)
                val region: Region = dataManager.getCurrentRegion()
                // Items are loaded in a separate coroutine, so errors thrown inside it do not
                // reach the catch below. That catch only covers the delay and getCurrentRegion.
                viewModelScope.launch {
                    loadHolidayTask(currentYear, currentMonth, region, year, month, dayOnly)
                }
            } catch (e: Exception) {
                navigator?.handleError(e)
                loadingVisible.set(false)
                setError(true)
                setLoading(false)
            }
        }
    }
}
