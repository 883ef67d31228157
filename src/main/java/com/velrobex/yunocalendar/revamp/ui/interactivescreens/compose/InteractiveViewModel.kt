/*
 * Turns the "year" and "data" navigation arguments into a screen state for a paged interactive
 * view. Both arguments are read once from the saved state. When they are valid, each region
 * emission reloads the year's action items on the IO dispatcher, and the filter value picks the
 * page to open first. Invalid arguments yield an error state instead. The StateFlow starts as
 * Loading and is collected eagerly in the view model scope.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsComposeView
import app.ui.base.BaseAdsViewModel
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import app.datamanager.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import uistate.ComposeUiState
import uistate.InteractiveScreenData
import app.ui.home.UiText

class InteractiveViewModel(
    savedStateHandle: SavedStateHandle,
    dataManager: DataManager
) : BaseAdsViewModel<BaseAdsComposeView>(dataManager) {

    /**
     * Each flowOf emits a single time, so the combined pair never changes after creation, and
     * later reloads come only from region emissions.
     */
    val uiState =
        combine(
            flowOf(savedStateHandle.get<String>("year")),
            flowOf(savedStateHandle.get<String>("data"))
        ) { year, data -> Pair(year, data) }
            .flatMapLatest {
                val year = it.first?.toIntOrNull() ?: 0
                val filterValue = it.second
                val filterLWCS = filterValue == "long-weekend"
                val filterLWCS2 = filterValue == "long-weekend-2"
                val filterValueToInt = filterValue?.toIntOrNull() ?: 0
                // Valid input needs a non-zero year plus either a long-weekend keyword or a
                // non-zero number. For example, year "2024" with data "abc" parses the filter to 0
                // and takes the error branch.
                if (year != 0 && (filterLWCS2 || filterLWCS || filterValueToInt != 0)) {
                    // A new region cancels any pending load and fetches the list again. The region
                    // value itself is not passed to the repository.
                    dataManager.observeRegion()
                        .flatMapLatest { region ->
                            flowOf(
                                withContext(Dispatchers.IO) {
                                    CalendarEventRepository.getMainScreenActionItems(
                                        dataManager.getContext(),
                                        dataManager.getLocale(),
                                        year
                                    )
                                }
                            )
                        }
                        .map {
                            // Falls back to the first page when no item matches the filter
                            val initialPosition = it.indexOfFirst { data ->
                                when (data.type) {
                                    2 -> {
                                        filterLWCS
                                    }
                                    1 -> {
                                        // The filter month is 1-based while data.month is 0-based.
                                        // Data "3" matches the item with month 2 in the same year,
                                        // and either keyword disables this match.
                                        !filterLWCS && !filterLWCS2 && data.year == year && data.month == filterValueToInt - 1
                                    }
                                    3 -> {
                                        filterLWCS2
                                    }
                                    else -> {
                                        false
                                    }
                                }
                            }.coerceAtLeast(0)
                            val result: ComposeUiState = ComposeUiState.Content(
                                InteractiveScreenData(year, initialPosition, it)
                            )
                            result
                        }
                } else {
                    flowOf<ComposeUiState>(ComposeUiState.Error(UiText.ResourceText(R.string.error_occurred)))
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ComposeUiState.Loading)

}
