package navigator

import app.ui.base.ErrorView

/**
 * The holidays screen: its pager of year pages, each a HolidayFragment.
 */
interface HolidayView : ErrorView {
    fun showYears(yearList: List<Int>)

    fun showYearsForDate(yearList: List<Int>, year: Int, month: Int, day: Int)

    fun refreshFragmentAt(position: Int)

    fun refreshFragmentData(i: Int, month: Int, year: Int, day: Int)
}
