package app.almanac2

import app.ui.base.ErrorView
import detailsmodel.DetailsItem
import java.util.Calendar
import java.util.Locale

/**
 * One almanac day page: opens the details of an item and moves the host's pager.
 */
interface LunarDisplayView : ErrorView {
    fun showDetailsDialog(title: String, list: ArrayList<DetailsItem>?)

    fun showDetailsDialogWithDescription(title: String, description: String, list: ArrayList<DetailsItem>?)

    fun openMainScreen()

    fun openSearch()

    fun navigateToDate(calendar: Calendar, locale: Locale)

    fun refreshLayout()
}
