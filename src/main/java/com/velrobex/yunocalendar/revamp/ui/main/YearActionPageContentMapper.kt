/*
 * Chooses the load state for the year action page from a flag, the current year and per-year
 * action items. The result is Empty unless the flag is true and items exist. In that case it is
 * Success with the matching year's items, or Error if no year matches.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import app.ui.home.UiText
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.LoadState
import app.main.continuation.YearActionsPageContentUiData
import tuple.Tuple3

class YearActionPageContentMapper {

    suspend operator fun invoke(
        mixedData: Tuple3<Boolean, Int, List<Triple<String, Int, List<CalendarActionItem>>>>
    ): LoadState<YearActionsPageContentUiData> {
        return when(mixedData.third.isNotEmpty() && mixedData.first){
            true -> {
                val currentYear = mixedData.second
                // The match uses each triple's second field, the year number. For example, year
                // 2025 with lists only for 2024 and 2026 gives the error state.
                val item = mixedData.third.find {
                    currentYear == it.second
                }
                when {
                    item != null -> {
                        LoadState.Success(
                            YearActionsPageContentUiData(
                                year = currentYear,
                                actionItems = item.third
                            )
                        )
                    }
                    else -> {
                        LoadState.Error(
                            message = UiText.ResourceText(
                                textId = R.string.error_occurred
                            )
                        )
                    }
                }
            }
            false -> {
                LoadState.Empty
            }
        }
    }
}
