package com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.almanac2.LunarDisplayListener
import app.almanac2.LunarDisplayView
import app.datamanager.DataManager
import app.localisation.GanzhiBranchLocalisation
import app.localisation.GanzhiLocalisation
import app.lunar.LunarDisplayConfig
import app.ui.base.BaseAdsViewModel2
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import com.velrobex.thailandcalendar.R
import detailsmodel.DetailsItem
import kotlinx.coroutines.launch
import rx.SchedulerProvider
import java.text.DateFormat
import java.util.Calendar

/**
 * One almanac day: its lunar date, the stem-branch of its year, month and day, and the activities
 * suitable and to avoid, in the language of lunarDisplayConfig. Clicks go to the config's listener.
 */
class YunoLunarDisplayViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BaseAdsViewModel2<LunarDisplayView>(dataManager, schedulerProvider) {

    val lunarDisplayConfig = LunarDisplayConfig()
    val lunarDisplayListener = LunarDisplayListener(this, dataManager)

    var yunoLunar: YunoLunar? = null
    var calendar: Calendar = Calendar.getInstance()
    val dateText = ObservableField("")
    val lunarDateText = ObservableField("")
    val yearText = ObservableField("")
    val monthText = ObservableField("")
    val dayText = ObservableField("")
    val yiText = ObservableField("")
    val jiText = ObservableField("")

    private val ganzhi = GanzhiBranchLocalisation(0)
    private val zhi = GanzhiBranchLocalisation(1)
    private val yiji = GanzhiLocalisation(1)

    /** Loads the almanac of the date (today when null); refresh reads it from the per-year cache. */
    fun setDate(date: Calendar?, refresh: Boolean) {
        calendar = date ?: Calendar.getInstance()
        setLoading(true)
        viewModelScope.launch {
            try {
                val lunar = dataManager.getYunoLunar(calendar, refresh)
                show(lunar)
                setError(false)
            } catch (e: Exception) {
                navigator?.handleError(e)
            }
            setLoading(false)
            navigator?.refreshLayout()
        }
    }

    private fun show(lunar: YunoLunar) {
        yunoLunar = lunar
        val context = applicationContext
        val language = lunarDisplayConfig.tableLanguage
        // The lunar lookup moves the calendar into the calculation zone with its date kept, so the
        // date is read in the calendar's own zone.
        val dateFormat = DateFormat.getDateInstance(DateFormat.FULL, lunarDisplayConfig.displayLocale)
        dateFormat.timeZone = calendar.timeZone
        dateText.set(dateFormat.format(calendar.time))
        val month = if (lunar.lunarMonth < 0) context.getString(R.string.almanac_leap_month, -lunar.lunarMonth)
            else lunar.lunarMonth.toString()
        lunarDateText.set(context.getString(R.string.almanac_lunar_date, month, lunar.lunarDay))
        yearText.set(context.getString(R.string.almanac_year_pillar,
            ganzhi.getName(context, lunar.yearGanZhi, language),
            zhi.getDescription(context, lunar.lunarYearZhi + 1, language)))
        monthText.set(ganzhi.getName(context, lunar.monthGanZhi, language))
        dayText.set(ganzhi.getName(context, lunar.dayGanZhi, language))
        yiText.set(yiji.joinNames(context, language, lunar.yi))
        jiText.set(yiji.joinNames(context, language, lunar.ji))
    }

    /** Opens the list of the day's suitable activities. */
    fun onYiClick() {
        showActivities(R.string.almanac_yi, yunoLunar?.yi)
    }

    /** Opens the list of the day's activities to avoid. */
    fun onJiClick() {
        showActivities(R.string.almanac_ji, yunoLunar?.ji)
    }

    private fun showActivities(titleResId: Int, ids: List<Int>?) {
        val context = applicationContext
        val language = lunarDisplayConfig.tableLanguage
        val items = ArrayList<DetailsItem>()
        ids?.forEach { items.add(DetailsItem(yiji.getName(context, it, language), "")) }
        lunarDisplayConfig.listener?.showDetailsDialog(context.getString(titleResId), items)
    }

    fun onPreviousClick() {
        lunarDisplayConfig.listener?.openMainScreen()
    }

    fun onNextClick() {
        lunarDisplayConfig.listener?.openSearch()
    }

    fun onDateClick() {
        lunarDisplayConfig.listener?.navigateToDate(calendar)
    }
}
