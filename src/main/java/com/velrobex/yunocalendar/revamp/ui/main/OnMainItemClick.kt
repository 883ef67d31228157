/*
 * Turns a click on a main screen item into navigation under the calendar route, choosing the path
 * from the item's type.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.navigation.NavHostController
import com.velrobex.yunocalendar.model.MainScreenActionItem
import app.navigation.NavRoute

class OnMainItemClick(
    private val navController: NavHostController,
) : Function4<MainScreenActionItem, Int, Int, Int, Unit> {
    override fun invoke(
        mainScreenActionItem: MainScreenActionItem,
        rowIndex: Int,
        columnIndex: Int,
        i: Int,
    ) {
        // Any type other than 1, 2 or 3 falls through, so nothing is navigated.
        when (mainScreenActionItem.type) {

            1 -> {
                // The column becomes one-based: rowIndex 4 with columnIndex 0 gives route/4/1.
                navController.navigate(
                    "${NavRoute.ThailandCalendarRoute.route}/$rowIndex/${columnIndex + 1}",
                    NavigateWeekOptions
                )
            }

            2 -> {
                // Types 2 and 3 ignore the column and add a fixed segment after the row instead.
                navController.navigate(
                    "${NavRoute.ThailandCalendarRoute.route}/$rowIndex/long-weekend",
                    NavigateLongWeekendOptions
                )
            }

            3 -> {
                navController.navigate(
                    "${NavRoute.ThailandCalendarRoute.route}/$rowIndex/long-weekend-2",
                    NavigateLongWeekend2Options
                )
            }

        }
    }
}
