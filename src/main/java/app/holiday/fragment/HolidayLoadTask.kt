/*
 * Loads one year's festival days into the view model, either the whole year or only one month. The
 * days are sorted with FestDaySorter, turned into items, and published through calvoRioItems and
 * the emptyVisible flag. A whole-year load also asks the navigator to scroll to today's entry. Any
 * exception goes to navigator.handleError and sets the error flag, and loading is cleared on both
 * paths.
 */
package app.holiday.fragment

import app.datamanager.DataManager
import app.renveren.RenveRenHelper
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.holiday.holidayitemfragment.HolidayViewModel
import sorting.FestDaySorter
import java.util.ArrayList

/**
 * A month of 0 or less loads the whole year. Values 1–12 are matched against CalvoRio.getMonth().
 * The today* values are used only in the whole-year case.
 */
internal suspend fun HolidayViewModel.loadHolidayTask(year: Int, month: Int, region: Region, todayYear: Int, todayMonth: Int, todayDay: Int) {
    try {
        // If dataManager is not a DataManager, this cast throws, and the catch below turns that
        // into an error state.
        val renveRenHelper: RenveRenHelper = dataManager as DataManager
        val festYear = renveRenHelper.getFestYear(year)
        val language = dataManager.getLanguageCode()
        val locale = dataManager.getLocale()
        val regions = renveRenHelper.getRegions()
        if (month <= 0) {
            val calvoRioArrayList = festYear.getFestDays()
            FestDaySorter.sort(calvoRioArrayList)
            val calvoRioItems = buildCalvoRioItems(calvoRioArrayList, dataManager.context, language, locale, regions)
            emptyVisible.set(calvoRioItems.isEmpty())
            this.calvoRioItems.value = calvoRioItems
            // A negative index means today was not found, and the list is left unscrolled.
            val findPosition: Int = findDayIndex(calvoRioItems, todayYear, todayMonth, todayDay)
            if (findPosition >= 0) {
                navigator?.onIndexSelected(findPosition)
            }
        } else {
            val calvoRioList: MutableList<CalvoRio> = ArrayList()
            for (i in festYear.getFestDays().indices) {
                // For example, month 3 keeps only days whose getMonth() is 3, and the fest days
                // are read again on each pass.
                if (festYear.getFestDays().get(i).getMonth() == month) {
                    calvoRioList.add(festYear.getFestDays().get(i))
                }
            }
            FestDaySorter.sort(calvoRioList)
            val calvoRioItems = buildCalvoRioItems(calvoRioList, dataManager.context, language, locale, regions)
            emptyVisible.set(calvoRioItems.isEmpty())
            this.calvoRioItems.value = calvoRioItems
        }

        setError(false)
        setLoading(false)
    } catch (e: Exception) {
        navigator?.handleError(e)
        setError(true)
        setLoading(false)
    }
}
