/*
 * Builds the long-weekend screen's state as a StateFlow. It picks a region, loads that region's
 * long-weekend data for the current calendar year on the IO dispatcher, and maps the DataResult to
 * Loading, Success or Error. Because flatMapLatest is used, a newer region cancels any load still
 * running for the previous one.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend.compose

import androidx.lifecycle.viewModelScope
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import app.datamanager.DataManager
import app.datamanager.DataResult
import app.datamanager.Status
import app.ui.home.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import java.util.Calendar
import app.ui.base.BaseAdsViewModel
import app.ui.base.BaseAdsComposeView
import longweekend.LongWeekendData

class LongWeekendComposeViewModel(appDataManager: DataManager) : BaseAdsViewModel<BaseAdsComposeView>(appDataManager) {

    /** Selected region id; 0 means the data manager's current region. */
    val regionId: StateFlow<Int> = MutableStateFlow(0).asStateFlow()

    /**
     * Collected eagerly in viewModelScope from construction, so loading starts as soon as the view
     * model exists, and readers see Loading until the first mapped result arrives.
     */
    val longWeekendUiState: StateFlow<LongWeekendUiState> = MutableStateFlow(true).asStateFlow()
        .flatMapLatest { isReady ->
            if (isReady) {
                // Re-emits whenever the stored region or the selected id changes. For example,
                // selectedId 5 gives Region.regionIdToRegion(5) whatever the stored region is,
                // while 0 falls back to the stored region.
                combine(
                    dataManager.observeRegion(),
                    regionId
                ) { currentRegion, selectedId ->
                    if (selectedId != 0) Region.regionIdToRegion(selectedId) else currentRegion
                }
                    .flatMapLatest { region ->
                        flow { emit(dataManager.loadLongWeekendYear(Calendar.getInstance().get(Calendar.YEAR), region, false)) }
                            .flowOn(Dispatchers.IO)
                            .mapLatest { result -> result.toUiState() }
                    }
            } else {
                // When the gate holds false, Loading is shown and the data manager is not touched.
                flowOf(LongWeekendUiState.Loading)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = LongWeekendUiState.Loading
        )

    /**
     * A SUCCESS whose data is null becomes an Error with the generic message, not an empty
     * Success.
     */
    private fun DataResult<LongWeekendYear>.toUiState(): LongWeekendUiState {
        return when (this.status) {
            Status.SUCCESS -> {
                this.data?.let {
                    // The app version from the data manager travels with the year data so the
                    // screen can read both from one object.
                    LongWeekendUiState.Success(
                        LongWeekendData(
                            longWeekend = it,
                            appVersion = dataManager.getAppVersion()
                        )
                    )
                } ?: LongWeekendUiState.Error(UiText.ResourceText(R.string.error_occurred))
            }

            // The exception's localized message is preferred so the user sees the actual cause.
            // The generic resource string covers a missing exception or message.
            Status.ERROR -> {
                LongWeekendUiState.Error(
                    this.exception?.localizedMessage?.let { UiText.DynamicString(it) }
                        ?: UiText.ResourceText(R.string.error_occurred)
                )
            }

            Status.LOADING -> {
                LongWeekendUiState.Loading
            }
        }
    }
}
