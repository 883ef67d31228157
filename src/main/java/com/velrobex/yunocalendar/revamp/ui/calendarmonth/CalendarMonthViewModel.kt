/*
 * Holds the observable state of one month page. displayContent records year, month and layout
 * mode, sets the column width and visibility flags, and refreshes the chip labels through
 * updateMonthLabels. Three MutableStateFlow triggers feed transformLatest pipelines built from the
 * flow helper classes, so a newer trigger value cancels the running transformation.
 * calendarCellItems is shared eagerly from viewModelScope and starts as an empty list. The first
 * displayContent call raises the data-result trigger to true, and later calls leave it alone.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarmonth

import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.calendar.year.CalendarYears
import app.calendarmonth.flow.CalendarMonthCallbacks
import app.calendarmonth.flow.DataResultFlatMapLatest
import app.calendarmonth.flow.DataResultFlatMapLatestSecond
import app.calendarmonth.flow.ZodiacFlatMapLatest
import app.datamanager.DataManager
import logging.AppLogger
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import java.util.Calendar

class CalendarMonthViewModel(
    appDataManager: DataManager,
    styleableIds: SchedulerProvider
) : BaseAdsViewModel2<CalendarMonthCallbacks>(appDataManager,styleableIds) {

    /**
     * Month is 1-based, 1 to 12: updateMonthLabels tests for 1 and 12 and subtracts one before
     * passing it to Calendar.MONTH.
     */
    var year:Int = 0
    var month:Int = 0

    private var isCompactLayout = false

    /**
     * Guards the one-time raise of dataResultStateFlow in displayContent. A StateFlow does not
     * re-emit an equal true value, so clearing this flag alone would not restart the pipeline.
     */
    var hasInitCalendarCellItemData: Boolean = false

    var accountSettings: AccountSettings? = null

    val titleText = ObservableField<String>("")
    val previousMonthLabel = ObservableField<String>("")
    val nextMonthLabel = ObservableField<String>("")
    val calendarLoadingText = ObservableField<String>("")
    val calendarFailedText = ObservableField<String>("")
    val calendarEmptyText = ObservableField<String>("")
    val copyrightText = ObservableField<String>("")

    val columnWidth = ObservableFloat(0f)

    // Visibilities
    val showTitle = ObservableBoolean(false)
    val showCalendarGrid = ObservableBoolean(false)
    val showWeekdayHeader = ObservableBoolean(false)
    val showDayGrid = ObservableBoolean(false)
    val showNotes = ObservableBoolean(false)
    val showHolidays = ObservableBoolean(false)
    val showLoading = ObservableBoolean(false)
    val showMonthNavigation = ObservableBoolean(false)
    val previousChipVisible = ObservableBoolean(false)
    val nextChipVisible = ObservableBoolean(false)
    var showBackButton = ObservableBoolean(false)

    private val dataResultStateFlow = MutableStateFlow(false)
    private val dataResultFlowPair = dataResultStateFlow.asStateFlow()

    internal val enableCalendarCellItemStateFlow = MutableStateFlow(false)
    /**
     * ZodiacFlatMapLatest's invoke receives the collector and each trigger value, and a newer
     * value cancels the run still in progress.
     */
    private val enableCalendarCellItemFlow = enableCalendarCellItemStateFlow.transformLatest(ZodiacFlatMapLatest(this)::invoke)

    /**
     * Eagerly started, so collection begins when the view model is built rather than at the first
     * subscriber. Readers see an empty list until the zodiac pipeline emits.
     */
    val calendarCellItems: StateFlow<List<ChineseZodiac>> = enableCalendarCellItemFlow.stateIn(
        scope=viewModelScope,
        started= SharingStarted.Eagerly,
        initialValue=listOf()
    )

    /**
     * Cold flow that runs only while collected. It calls DataResultFlatMapLatest with the
     * trigger's current value: first false, then true after the first displayContent.
     */
    val navigationState = dataResultFlowPair.transformLatest(DataResultFlatMapLatest(this)::invoke)
    internal val refreshTriggerFlow = MutableStateFlow(false)
    private val refreshFlowPair = refreshTriggerFlow.asStateFlow()
    /**
     * Same shape as navigationState, driven by refreshTriggerFlow through
     * DataResultFlatMapLatestSecond.
     */
    val refreshFlow  = refreshFlowPair.transformLatest(DataResultFlatMapLatestSecond(this)::invoke)

    var selectedYear = ObservableInt(0)
    var selectedMonth = ObservableInt(0)

    init {
        setLoading(false)
        setError(false)
    }

    fun setNextChipVisible(visible : Boolean){
        nextChipVisible.set(visible)
    }

    fun setPreviousChipVisible(visible:Boolean){
        previousChipVisible.set(visible)
    }

    /**
     * Stores the year, month and layout mode that updateMonthLabels reads, so it must run before
     * that method gives meaningful labels. Visibility flags are reset on every call, while the
     * data trigger fires only on the first call.
     */
    fun displayContent(activity: AppCompatActivity,year: Int, month: Int, isCompactLayout: Boolean) {
        AppLogger.log("displayContent year: $year   month: $month")
        this.year = year
        this.month = month
        this.isCompactLayout = isCompactLayout

        // Compute the calendar grid column width
        if (!isCompactLayout) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // The integer division happens before the float conversion: a 1080-pixel-wide screen
            // gives 360f, and so do 1081 and 1082.
            val flaotCalendarGridColumnWidth = (outMetrics.widthPixels / 3).toFloat()
            if(flaotCalendarGridColumnWidth != columnWidth.get()){
                columnWidth.set(flaotCalendarGridColumnWidth)
            }
            showCalendarGrid.set(true)
            showTitle.set(false)

        } else {
            showTitle.set(true)
        }

        // Show back button only when not in compact layout
        showBackButton.set(isCompactLayout.not())

        // Initial visibility states
        showWeekdayHeader.set(false)
        showDayGrid.set(false)
        showNotes.set(false)
        showHolidays.set(false)

        // Loading state
        showLoading.set(false)

        // Copyright
        copyrightText.set(getStringRes(R.string.calendar_copyright))
        updateMonthLabels()

        // Navigation chips visibility logic
        showMonthNavigation.set(isCompactLayout)

        AppLogger.log("hasInitCalendarCellItemDataFlow: $hasInitCalendarCellItemData")

        if(hasInitCalendarCellItemData.not()){
            hasInitCalendarCellItemData = true
            AppLogger.log("_enableDataResultStateFlow.update { true }")
            dataResultStateFlow.update { true }
        }
    }

    /**
     * Updates the labels and visibility of the previous/next month navigation chips.
     * **/
    fun updateMonthLabels() {
        // In compact layout, hide both chips when the layout disables the navigation chips.
        if (isCompactLayout && !applicationContext.resources.getBoolean(R.bool.show_left_right_navigation_chips_in_calendar_month_layout)) {
            // Both chips are hidden, and the early return leaves the label fields as an earlier
            // call set them.
            setPreviousChipVisible(false)
            setNextChipVisible(false)
            return
        }
        // January shows the previous year on the left chip when year - 1 is not below the minimum
        // from CalendarYears. December shows the next year on the right chip when year + 1 is
        // within the maximum. The other chip carries a short month name only in compact layout.
        // Outside compact layout, months 2 to 11 hide both chips.
        val cal = Calendar.getInstance()
        val (minYear,maxYear) = CalendarYears.findYearRange(applicationContext)
        // The day is pinned to 1 before the month changes. Otherwise, on a 31st, the lenient
        // Calendar would roll a switch to a shorter month over into the following month.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        if (month == 1) {
            if (year - 1 >= minYear) {
                previousMonthLabel.set("< ${year - 1}")
                setPreviousChipVisible(true)
            }else{
                setPreviousChipVisible(false)
            }
            if(isCompactLayout){
                // For January, month - 1 + 1 is 1, the 0-based index of February, so the right
                // chip shows February's short name in upper case.
                cal.set(Calendar.MONTH, (month - 1 + 1))
                val longName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, getLocale2()).uppercase()
                nextMonthLabel.set("$longName >")
                setNextChipVisible(true)
            }else{
                setNextChipVisible(false)
            }
        } else if (month == 12) {
            if (year + 1 <= maxYear) {
                nextMonthLabel.set("${year + 1} >")
                setNextChipVisible(true)
            }else{
                setNextChipVisible(false)
            }
            if(isCompactLayout){
                // For December, month - 1 - 1 is 10, the 0-based index of November.
                cal.set(Calendar.MONTH, (month - 1 - 1))
                val longName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, getLocale2()).uppercase()
                previousMonthLabel.set("< $longName")
                setPreviousChipVisible(true)
            }else{
                setPreviousChipVisible(false)
            }
        } else {
            if(isCompactLayout){
                // Example: month = 5 sets Calendar.MONTH to 3 and then to 5. In an English locale
                // these read APR and JUN, so the labels become < APR and JUN >.
                cal.set(Calendar.MONTH, (month - 1 - 1))
                val prevName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, getLocale2()).uppercase()
                previousMonthLabel.set("< $prevName")
                cal.set(Calendar.MONTH, (month - 1 + 1))
                val nextName = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, getLocale2()).uppercase()
                nextMonthLabel.set("$nextName >")
                setPreviousChipVisible(true)
                setNextChipVisible(true)
            }else{
                setPreviousChipVisible(false)
                setNextChipVisible(false)
            }
        }
    }
}
