/*
 * Loads the More Info list from the data manager and exposes it as a state stream for the screen.
 * loadMoreInfoData runs in viewModelScope and resets the state to InitialState. It then publishes
 * Success with the list and language code, or Error on failure, and updates the base class's
 * loading and error flags. Errors are also forwarded to the navigator, which the fragment sets
 * before loading.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import app.ui.base.BaseAdsViewModel2
import com.velrobex.thailandcalendar.R
import app.datamanager.DataManager
import app.base.fragment.FragmentInjectable
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MoreInfoViewModel constructor(appDataManager: DataManager,
                           styleableIds: SchedulerProvider
) : BaseAdsViewModel2<FragmentInjectable>(appDataManager, styleableIds) {

    val uiState = MutableStateFlow<MoreInfoState>(MoreInfoState.InitialState)
    /**
     * Read-only view of uiState that the screen collects.
     */
    val uiStateFlow: StateFlow<MoreInfoState> = uiState.asStateFlow()

    init {
        setError(false)
        setLoading(true)
    }

    fun loadMoreInfoData() {
        viewModelScope.launch {
            // Every load, including a reload, first drops back to InitialState; LoadingState is
            // never emitted here.
            uiState.value = MoreInfoState.InitialState
            try {
                val moreInfoResult = dataManager.getMoreInfo()
                // When the list is null, no Success is emitted and the state stays InitialState
                // even though the flags report completion.
                if (moreInfoResult.moreInfoArrayList != null) {
                    val languageCode = dataManager.getLanguageCode()
                    uiState.value = MoreInfoState.Success(moreInfoResult.moreInfoArrayList, languageCode)
                }
                setError(false)
                setLoading(false)
            } catch (e: Exception) {
                // Only ConnectException and UnknownHostException get the network message; other
                // exceptions are forwarded unchanged, and their Error state carries no cause.
                if (e !is ConnectException && e !is UnknownHostException) {
                    navigator?.handleError(e)
                    uiState.value = MoreInfoState.Error(null)
                } else {
                    // Connectivity problems are reported with a generic network error message
                    navigator?.handleError(Throwable(getStringRes(R.string.ncutils_network_error)))
                    uiState.value = MoreInfoState.Error(Throwable(getStringRes(R.string.ncutils_network_error)))
                }
                setError(true)
                setLoading(false)
            }
        }
    }

}
