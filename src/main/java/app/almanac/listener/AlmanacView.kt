package app.almanac.listener

import app.ui.base.ErrorView
import java.util.Calendar
import java.util.Locale

/**
 * The almanac screen: a pager of days, its title and its date picker.
 */
interface AlmanacView : ErrorView {
    fun setActionBarTitle(title: String?)

    fun setSelectedDate(calendar: Calendar)

    fun showDatePicker(calendar: Calendar, locale: Locale)

    fun selectNext()

    fun selectPrevious()
}
