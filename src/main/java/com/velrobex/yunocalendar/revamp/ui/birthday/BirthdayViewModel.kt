/*
 * Exposes the birthday screen's state as StateFlows started eagerly in viewModelScope, built from
 * DataManager streams plus local flags for search, dialogs, refresh and the selected date. The
 * search query is the root of the list pipeline. Each new query swaps in a fresh name lookup,
 * which is combined with the selected date, sign-in state, search bar visibility and last sync
 * time into one BirthdayUiData. The top bar state is combined separately from the query, the
 * search bar flag and the reminder switch. Reminder changes go through a DataStore edit, and the
 * companion's handleError turns caught exceptions into session clearing, sticky EventBus posts and
 * view dialogs.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import app.ui.base.BaseAdsViewModel
import app.datamanager.DataManager
import app.birthday.BirthdayListItem
import app.birthday.BirthdayUiData
import app.ui.base.BaseAdsComposeView
import com.velrobex.yunocalendar.revamp.ui.birthday.UiState
import com.velrobex.yunocalendar.revamp.ui.birthday.SearchState
import tuple.Tuple2
import util.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.prefs2.PrefKeys
import app.prefs2.reminderUserPreferencesDataStore

class BirthdayViewModel(dataManager: DataManager) : BaseAdsViewModel<BaseAdsComposeView>(dataManager) {

    /**
     * True whenever the observed profile is non-null; it starts as false until the first profile
     * arrives and stays collected for the ViewModel's lifetime because sharing is eager.
     */
    val isUserSignedIn: StateFlow<Boolean> = dataManager.observeUserProfile()
        .mapLatest { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Every distinct value restarts the list pipeline in birthdayUiState; StateFlow drops a write
     * equal to the current value, so setting the same text again does nothing.
     */
    private val _searchQueryState = MutableStateFlow("")
    
    private val _showSearchBarState = MutableStateFlow(false)
    val showSearchBar = _showSearchBarState.asStateFlow()

    /**
     * Public and mutable, so any caller can move the selected date and trigger a new scroll index;
     * mutating the held Calendar in place does not emit, only assigning a different value does.
     */
    val selectedCalendarState = MutableStateFlow(Calendar.getInstance())
    val selectedCalendar = selectedCalendarState.asStateFlow()

    private val _showCalendarDialogState = MutableStateFlow(false)
    val showCalendarDialog = _showCalendarDialogState.asStateFlow()

    private val _showDeleteDialogState = MutableStateFlow(false)
    val showDeleteDialog = _showDeleteDialogState.asStateFlow()

    private val _isRefreshingState = MutableStateFlow(false)
    val isRefreshing = _isRefreshingState.asStateFlow()

    private val _selectedBirthdayState = MutableStateFlow<BirthdayListItem?>(null)
    val selectedBirthday = _selectedBirthdayState.asStateFlow()

    /**
     * All three must hold: sharedEnabled == true turns a null shared flag into false, and either
     * reminder setting being off disables it. Example: shared true, reminders on and birthdays off
     * gives false.
     */
    val birthdayReminderEnabled: StateFlow<Boolean> = combine(
        dataManager.getSharedCalendarFlow(),
        dataManager.observeReminderSettings()
    ) { sharedEnabled, settings ->
        sharedEnabled == true && settings.reminderEnabled && settings.reminderForBirthdaysEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts at 0L until DataManager emits its first timestamp.
     */
    val lastSyncTime = dataManager.observeTimestamp()
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0L)

    /**
     * Loading is only the initial value; after that every change to the query, the bar flag or the
     * reminder switch yields a fresh SearchStateSuccess.
     */
    val topBarUiState: StateFlow<SearchState> = combine(
        _searchQueryState,
        showSearchBar,
        birthdayReminderEnabled
    ) { searchQuery, isSearchBarShown, reminderEnabled ->
        SearchState.SearchStateSuccess(isSearchBarShown, reminderEnabled, searchQuery)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, SearchState.SearchStateLoading)

    /**
     * flatMapLatest cancels the previous query's inner combine, so a lookup for stale text cannot
     * emit after the query changes.
     */
    val birthdayUiState: StateFlow<UiState> = _searchQueryState
        .flatMapLatest { query ->
            combine(
                dataManager.observeCalendarName(query),
                selectedCalendar,
                combine(isUserSignedIn, showSearchBar, lastSyncTime) { isSignedIn, isSearchBarShown, syncTime ->
                    Tuple2(query, isSignedIn).plus(isSearchBarShown).plus(syncTime)
                }
            ) { birthdays, calendar, state ->
                val searchQuery = state.first
                val isSignedIn = state.second
                val isSearchBarShown = state.third
                val syncTime = state.fourth
                var scrollIndex = 0
                // The scroll index is only computed for the plain list; while a query is set or
                // the bar is open it stays 0, so results start at the top.
                if (searchQuery.isEmpty() && !isSearchBarShown) {
                    scrollIndex = calculateScrollIndex(birthdays.second, calendar)
                }
                // The chained plus calls grow the tuple to six positions: query, birthdays, scroll
                // index, signed-in flag, search bar flag and sync time, read back below as first
                // to sixth.
                Tuple2(searchQuery, birthdays).plus(scrollIndex).plus(isSignedIn)
                    .plus(isSearchBarShown).plus(syncTime)
            }.mapLatest { data ->
                val birthdays = data.second
                // BirthdayUiData takes these in another order (locale, query, search bar flag,
                // both parts of birthdays, scroll index, signed-in flag, sync time), so reordering
                // the tuple means changing these accessors too; the locale is read again on every
                // emission.
                UiState.Success(
                    BirthdayUiData(
                        dataManager.getLocale(),
                        data.first,
                        data.fifth,
                        birthdays.first,
                        birthdays.second,
                        data.third,
                        data.fourth,
                        data.sixth
                    )
                )
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiState.Loading)

    var pendingSearchText: String = ""

    fun updateSearchQuery(text: String) {
        _searchQueryState.value = text
    }

    /** The top bar's reminder switch: reminders on or off, and with them those of birthdays. */
    fun reminderNotificationEnabled(enabled: Boolean) {
        val context = dataManager.applicationContext
        viewModelScope.launch {
            // One edit call writes both keys as a single transaction, so the general and birthday
            // switches change together.
            context.reminderUserPreferencesDataStore.edit {
                it[PrefKeys.reminderOnOffKey(context)] = enabled
                it[booleanPreferencesKey(context.getString(com.velrobex.thailandcalendar.R.string.key_pref_reminder_birthdays))] = enabled
            }
        }
    }

    // Counts the birthdays up to the first one falling after the selected date this year,
    // then steps back up to two entries so that a little context stays visible above it.
    private fun calculateScrollIndex(birthdays: List<BirthdayListItem>, selectedCalendar: Calendar): Int {
        // Example with entries Jan 5, Mar 10, Jun 1, Sep 20 and a selected 1 Jul: Sep 20 is the
        // first later date at index 3, giving 1. A match at index 1 gives 0. If no entry is later,
        // the list size is returned, and an empty list gives 0.
        var index = 0
        for (birthday in birthdays) {
            // A null result is counted like any other entry but can never end the scan.
            val calendar = androidx.transition.f0_2.w(birthday.birthday)
            // The year comes from the current clock, not from the selected date, so picking a day
            // in another year still compares against this year's dates.
            calendar?.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR))
            // The scan stops at the first later entry, so the result only lands near the selected
            // date when the list is in date order.
            if (calendar != null && calendar.after(selectedCalendar)) {
                if (index >= 2) {
                    index -= 2
                } else if (index >= 1) {
                    index--
                }
                break
            }
            index++
        }
        return index
    }

    /**
     * Captured once when the ViewModel is built; no code here refreshes it.
     */
    var todayCalendar: Calendar = Calendar.getInstance()
    
    companion object {
        // Static with an explicit model so callers outside the class can route errors here.
        // Branches are tried in order, so an exception matching several types takes the first.
        // Session clearing runs in a launched coroutine and may finish after the dialog appears;
        // with no view attached, no dialog appears but the session is still cleared.
        @JvmStatic
        fun handleError(model: BirthdayViewModel, e: Exception, retryAction: () -> Unit) {
            when (e) {
                is AuthenticationThrowable -> {
                    model.viewModelScope.launch { model.dataManager.clearUserSession() }
                    model.view?.showErrorDialog(e, retryAction)
                }
                is YunoCalendarThrowable -> {
                    // Codes 7 and 12 on the throwable clear the session and post sticky events
                    // that later subscribers still receive, then show the dialog.
                    if (e.errorCode == 7 || e.errorCode == 12) {
                        model.viewModelScope.launch { model.dataManager.clearUserSession() }
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(ShowLoginStateEvent(model.getString2(com.velrobex.thailandcalendar.R.string.home_screen_logout_message)))
                        model.view?.showErrorDialog(e, retryAction)
                    } else if (e is MyClientRequestException && (e.code == 7 || e.code == 12)) {
                        model.viewModelScope.launch { model.dataManager.clearUserSession() }
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(ShowLoginStateEvent(model.getString2(com.velrobex.thailandcalendar.R.string.home_screen_logout_message)))
                        model.view?.showErrorDialog(e, retryAction)
                    } else {
                        model.view?.showErrorDialog(e, retryAction)
                    }
                }
                is AuthorisationException -> {
                    val message = e.message!!
                    // A failed host lookup is passed to the view as a NetworkConnectionException
                    // with the data manager's message and no retry action; any other message gets
                    // the usual dialog.
                    if (message.contains("Unable to resolve host")) {
                        val networkException = NetworkConnectionException(model.dataManager.getNetworkErrorMessage())
                        model.view?.handleError(networkException)
                    } else {
                        model.view?.showErrorDialog(e, retryAction)
                    }
                }
                else -> {
                    model.view?.showErrorDialog(e, retryAction)
                }
            }
        }
    }
}
