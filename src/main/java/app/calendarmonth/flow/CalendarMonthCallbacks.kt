package app.calendarmonth.flow

import app.ui.base.ErrorView

/**
 * A month page of the interactive calendar: its header and title clicks, and moving by month or
 * year.
 */
interface CalendarMonthCallbacks : ErrorView {
    fun onCalendarHeaderClick()

    fun onCalendarDisplayed()

    fun onCalendarTitleClick()

    fun goToNextMonth()

    fun goToPreviousMonth()

    fun goToNextYear()

    fun goToPreviousYear()

    fun scrollToSelectedMonth()
}
