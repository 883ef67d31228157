/*
 * A swipe callback that moves the loaded calendar one tab forward or back and loads that tab's
 * content. It reads selectedTabIndex from the loaded state, shifts it by one, looks up the tab at
 * the new index, and dispatches on the tab's type.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import com.velrobex.yunocalendar.uiutil.compose.SwipeDirection

class SwipeFunction(
    private val viewModel: Interactive2ViewModel
) : (SwipeDirection) -> Unit {
    override fun invoke(p1: SwipeDirection) {
        // Swipes are ignored unless the state is LoadedState.
        if(viewModel.yearEventsUiStateRows.value is CalendarCellsUiState.LoadedState) {
            var index = (viewModel.yearEventsUiStateRows.value as CalendarCellsUiState.LoadedState).data.selectedTabIndex
            when(p1) {
                SwipeDirection.Left -> {
                    // Next page
                    index++
                }
                SwipeDirection.Right -> {
                    // Previous page
                    index--
                }
                else -> {
                    // no-op
                }
            }
            (viewModel.yearEventsUiStateRows.value as CalendarCellsUiState.LoadedState).data.tabs.getOrNull(index)?.apply {
                // An index past either end finds no tab, so nothing loads; for example, index 0
                // swiped Right becomes -1. Type 1 loads month + 1, while types 2 and 3 load long
                // weekends with false or true.
                when(type) {
                    1 -> {
                        viewModel.loadCalendar(year, month + 1, true)
                    }
                    2 -> {
                        viewModel.loadLongWeekend(year, false, true)
                    }
                    3 -> {
                        viewModel.loadLongWeekend(year, true, true)
                    }
                }
            }
        }

    }
}
