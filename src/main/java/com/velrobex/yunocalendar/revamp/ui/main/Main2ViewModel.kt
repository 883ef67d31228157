/*
 * Backs the home screen: it turns DataManager streams into StateFlows for the home, year,
 * more-info and discover pages, the drawer header, the toolbar title and the prompt flags. Each
 * reload is driven by a small MutableStateFlow trigger (_calendarsRefreshed, the region refresh
 * flows, _yearActionBase) that feeds flatMapLatest, transformLatest or combine, so a new trigger
 * value cancels the running load and starts a fresh one. The calendar permission flag and the
 * cached account settings are plain fields read by the flows and the menu handlers, so they must
 * be set before the refresh or click that needs them. Calls into the screen go through the
 * nullable view and do nothing when no view is attached.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import ads.AdsDecision
import app.ui.base.BaseIapAdsViewModel
import birthday.BirthdayDateHelper
import app.calendar.year.CalendarYears
import com.velrobex.auth.YunoUser
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.Label
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.ui.moreinfo.MoreInfoState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datamanager.DataManager
import app.datamanager.DataResult
import app.datamanager.Status
import app.main.continuation.YearActionsPageContentUiData
import app.main.continuation.YearActionsPageScrollableTabRowUiData
import com.velrobex.yunocalendar.data.localdata.CalendarEventRepository
import drawer.DrawerMenuItem
import app.main.continuation.HomePageUiData
import app.main.continuation.HomePageView
import mainscreen.Main2Navigator
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import navigation.NavControllerNavigator
import app.datepicker.formatBirthdayDate
import prefs.PreferenceHelper
import app.main.actions.NavigationRoute
import app.main.continuation.subscribeReminderTopic
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.map
import java.util.Locale
import java.text.SimpleDateFormat

/**
 * Every StateFlow here uses SharingStarted.Eagerly in viewModelScope, so the loads start when the
 * model is built and stop when it is cleared, whether or not anything collects them.
 */
@HiltViewModel
class Main2ViewModel @Inject constructor(
    private val navControllerNavigator: NavControllerNavigator,
    dataManager: DataManager
) : BaseIapAdsViewModel<HomePageView>(dataManager) {

    /**
     * Holds the job that onYearChanged starts to write the selected year; each call replaces the
     * reference.
     */
    private var selectionJob: Job? = null

    /**
     * Assigned from outside; while it is null, the drawer rows that route to it (solar terms,
     * rate, 2048, landing page) do nothing because of the safe calls.
     */
    var navigator: Main2Navigator? = null

    /** The home page the view model reports to (the view of this model); null until one is attached. */
    val homePageView: HomePageView?
        get() = if (hasView()) view else null

    // Cached account settings
    var accountSettings: AccountSettings? = null

    private var isAccountSettingsLoaded = false
    /**
     * calendarsState reads this flag each time its refresh trigger emits, so observeCalendars gets
     * the value current at that moment, not the one at construction.
     */
    private var isCalendarPermissionGranted = false
    private var isUserProfileLoaded = false
    /**
     * When true, getShouldShowDataUpdatePrompt returns false at once, before any sync or version
     * check.
     */
    private var isDataUpdateDismissed = false

    /**
     * Holds one HomePageUiData; each updater copies it with copy(), so fields it does not name
     * keep their earlier values.
     */
    private val _uiState = MutableStateFlow(HomePageUiData())
    val uiState: StateFlow<HomePageUiData> = _uiState.asStateFlow()

    // Set to false while the calendars are refreshed and back to true afterwards
    private val _calendarsRefreshed = MutableStateFlow(false)

    private val currentRegion = dataManager.observeRegion().mapLatest { region -> region }

    /**
     * A refresh sets the trigger to false and then to true. A StateFlow emits only on change, so
     * on the first grant (initial false) only the true restarts observeCalendars; on later grants
     * both values restart it. Until the first result arrives the state is the pair of null and a
     * loading result.
     */
    val calendarsState = _calendarsRefreshed.asStateFlow()
        .flatMapLatest { dataManager.observeCalendars(isCalendarPermissionGranted) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(null, DataResult.loading()))

    /** The upcoming-notes card: whether it shows, and the next eight notes from today. */
    val upcomingNotes = dataManager.getAccountSettingsFlow().map { UpcomingNotesVisibilityMapper()(it) }
        .combine(dataManager.observeCalendarNotes("")) { show, notes ->
            val todayKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
            // Keys are fixed-width yyyyMMdd digits formatted with Locale.US, so string comparison
            // follows date order and notes dated today are kept. today is recomputed only when
            // settings or notes emit; at most eight notes are returned, and fewer when fewer
            // remain.
            Pair<Boolean?, List<CalendarNotes2>>(show, notes.filter { it.dateKey >= todayKey }.sortedBy { it.dateKey }.take(8))
        }

    /** The upcoming-birthdays card: whether it shows, and the eight nearest birthdays. */
    val upcomingBirthdays = dataManager.getAccountSettingsFlow()
        .combine(dataManager.observeCalendarName("")) { settings, birthdays ->
            UpcomingBirthdayStateContinuation(settings.showBirthdayView)(Pair(null, birthdays.second))
        }

    /** The upcoming-events card: whether it shows, and the device calendars' next events. */
    val upcomingCalendarEvents = dataManager.getAccountSettingsFlow().map { ShowPersonalEventsContinuation()(it) }
        .combine(dataManager.getUpcomingCalendarEventsFlow()) { show, events -> UpcomingCalendarEventsContinuation(show)(events) }

    /** The upcoming-festivals card: whether it shows, and this year's festivals still to come. */
    val upcomingFestivals = dataManager.getAccountSettingsFlow().map { UpcomingFestivalsStateMapper(dataManager)(it.showFestivalsView) }

    /**
     * Flipping the trigger restarts the region collection, distinctUntilChanged drops a region
     * equal to the last one emitted, and each new region runs getHolidays; a newer region cancels
     * a load still running. It starts as the pair of null and an empty list.
     */
    private val _holidaysRefresh = MutableStateFlow(false)
    val holidaysState = _holidaysRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeRegion()) }
        .distinctUntilChanged()
        .transformLatest { region -> emit(Pair(region, dataManager.getHolidays(region))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(null, emptyList()))

    /**
     * Same chain as holidaysState, loading long weekends for the current region.
     */
    private val _longWeekendsRefresh = MutableStateFlow(false)
    val longWeekendsState = _longWeekendsRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeRegion()) }
        .distinctUntilChanged()
        .transformLatest { region -> emit(Pair(region, dataManager.getLongWeekends(region))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(null, emptyList()))

    /**
     * Same chain as holidaysState, loading school holidays for the current region.
     */
    private val _schoolHolidaysRefresh = MutableStateFlow(false)
    val schoolHolidaysState = _schoolHolidaysRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeRegion()) }
        .distinctUntilChanged()
        .transformLatest { region -> emit(Pair(region, dataManager.getSchoolHolidays(region))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(null, emptyList()))

    private val _observancesRefresh = MutableStateFlow(false)
    /**
     * Same chain, with mapLatest in place of transformLatest; a newer region cancels an unfinished
     * getObservances call.
     */
    val observancesState = _observancesRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeRegion()) }
        .distinctUntilChanged()
        .mapLatest { region -> Pair(region, dataManager.getObservances(region)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(null, emptyList()))

    /**
     * 0 until displayYearActionPage sets the current year or onYearChanged sets a chosen one.
     */
    private val _selectedYear = MutableStateFlow(0)
    val selectedYear: StateFlow<Int> = _selectedYear.asStateFlow()

    /**
     * A counter: each increment is a new value, so monthList fetches the years again even when the
     * region has not changed.
     */
    private val _yearActionBase = MutableStateFlow(0)
    val yearActionBase: StateFlow<Int> = _yearActionBase.asStateFlow()

    /**
     * combine waits for both sources; each emission of either calls getAvailableYears, which takes
     * no region argument. It is empty until the first load finishes.
     */
    val monthList = combine(yearActionBase, dataManager.observeRegion()) { _, region -> region }
        .transformLatest { region -> emit(dataManager.getAvailableYears()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * The tab index is indexOf(year), which is -1 while the selected year is not among the
     * available years, for example while it is still 0.
     */
    val monthActionState: StateFlow<UiResult> = combine(selectedYear, monthList) { year, months -> Pair(year, months) }
        .mapLatest { (year, months) -> UiResult.Success(YearActionsPageScrollableTabRowUiData(months.map { Pair(CalendarYears.formatYear(dataManager.getContext(), it), it) }, months.indexOf(year))) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UiResult.Idle)

    /**
     * The constant true flow adds no trigger, so only a change of year or year list reloads the
     * action items. Both other sources have starting values, so items for year 0 load once at
     * start and the state leaves Loading.
     */
    val yearActionState: StateFlow<LoadState> =
        combine(MutableStateFlow(true).asStateFlow(), selectedYear, monthList) { enabled, year, months ->
            Triple(enabled, year, months)
        }
            .mapLatest { (enabled, year, months) -> LoadState.Success(YearActionsPageContentUiData(year, CalendarEventRepository.getMainScreenActionItems(dataManager.getContext(), dataManager.getLocale(), year))) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.Loading)

    /**
     * LoadingState also means never requested: displayMoreInfoPage loads only from it unless
     * forced.
     */
    private val _moreInfoState: MutableStateFlow<MoreInfoState> =
        MutableStateFlow(MoreInfoState.LoadingState)
    val moreInfoState = _moreInfoState.asStateFlow()

    /**
     * IdleState means never loaded; once it is Success or Error, only a forced call fetches again.
     */
    private val _discoverState: MutableStateFlow<MainUiState> =
        MutableStateFlow(MainUiState.IdleState)
    val discoverState = _discoverState.asStateFlow()

    private val _discoverLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val discoverLoading: StateFlow<Boolean> = _discoverLoading.asStateFlow()
    /**
     * Lets code in the same module write the discover state and loading flag directly.
     */
    internal val mutableDiscoverState get() = _discoverState
    internal val mutableDiscoverLoading get() = _discoverLoading

    private val _isDiscoverEmpty = MutableStateFlow(false)
    val isDiscoverEmpty: StateFlow<Boolean> = _isDiscoverEmpty.asStateFlow()

    private val _hasDiscoverContent = MutableStateFlow(false)
    val hasDiscoverContent: StateFlow<Boolean> = _hasDiscoverContent.asStateFlow()

    private val _toolbarTitle = MutableStateFlow(getString(R.string.toolbar_app_name))
    val toolbarTitle: StateFlow<String> = _toolbarTitle.asStateFlow()

    val userProfileFlow: Flow<UserProfile> = dataManager.observeUserProfile()

    /**
     * Starts with the same text the signed-out branch of updateDrawerHeader builds.
     */
    private val _drawerHeader = MutableStateFlow<HeaderState>(HeaderState.Loaded(
        yunoUser = null,
        firstLineText = getString(R.string.drawer_age) + "? " + getString(R.string.drawer_birthday) + "?",
        secondLineText = getString(R.string.drawer_setup_now)
    ))
    val drawerHeader: StateFlow<HeaderState> = _drawerHeader.asStateFlow()

    private val _reminderPromptNeeded = MutableStateFlow(false)
    val reminderPromptNeeded: StateFlow<Boolean> = _reminderPromptNeeded.asStateFlow()
    /**
     * Gives code in the same module write access to the reminder prompt flag.
     */
    internal val mutableReminderPromptNeeded get() = _reminderPromptNeeded

    private val _dataUpdateRequired = MutableStateFlow(false)
    val dataUpdateRequired: StateFlow<Boolean> = _dataUpdateRequired.asStateFlow()

    /**
     * Formats the present date with the data manager's locale through CalendarYears.formatDate and
     * replaces only todayLabelText.
     */
    fun updateCurrentDate() {
        _uiState.update {
            val context = dataManager.getContext()
            val presentDate = Date()
            val currentDateString = CalendarYears.formatDate(
                context,
                presentDate,
                dataManager.getLocale(),
                true
            )
            _uiState.value.copy(todayLabelText = currentDateString)
        }
    }

    /**
     * Calendar.MONTH counts from 0, so the +1 turns January from 0 into 1 for getCalMonth. The
     * month is requested for the region keyed ALL.
     */
    private suspend fun updateMonthTitle() {
        val currentCal = Calendar.getInstance()
        val currentYear = currentCal.get(Calendar.YEAR)
        val currentMonthIndex = currentCal.get(Calendar.MONTH) + 1

        val calMonthResponse = dataManager.getCalMonth(
            currentYear,
            currentMonthIndex,
            Region.regionStringKeyToRegion("ALL")
        )

        // On any status other than SUCCESS the title is left unchanged.
        val calMonth: CalMonth? = if (calMonthResponse.status == Status.SUCCESS) calMonthResponse.data as CalMonth? else null
        if (calMonth != null) {
            val localeName = dataManager.getLanguageCode()
            var localizedTitle = ""
            var localeFound = false
            // The first label whose localeName equals the language code, ignoring case, wins.
            for (label: Label in calMonth.monthTitles) {
                if (label.localeName.equals(localeName, ignoreCase = true)) {
                    localizedTitle = label.title
                    localeFound = true
                    break
                }
            }
            // With no matching label the first label is used, and an empty list gives an empty
            // title.
            if (!localeFound) {
                localizedTitle = if (calMonth.monthTitles.isNotEmpty()){
                    calMonth.monthTitles[0].title
                } else {
                    ""
                }
            }
            _uiState.update {
                _uiState.value.copy(calendarMonthTitle = localizedTitle)
            }
        }
    }
    /**
     * Works out every prompt flag first and then writes them in a single update, so the screen
     * never sees some flags new and others old. The calendar permission check runs on
     * Dispatchers.IO, and the data-update check may sync calendars when online. Announcement,
     * rate, app update and what's new are always set to false here.
     */
    private suspend fun loadInitialState() {
        val shouldShowReferral = checkRegionAdditionalInfo()
        val shouldShowCalendarPermission = withContext(Dispatchers.IO) {
            dataManager.shouldShowCalendarPermissionPrompt()
        }
        val shouldShowDataUpdate = getShouldShowDataUpdatePrompt()
        val shouldShowNotification = getShouldShowNotificationPermissionPrompt()
        val shouldShowReminder = getShouldShowReminderPrompt()
        _uiState.update {
            _uiState.value.copy(
                shouldShowCalendarPermissionPrompt = shouldShowCalendarPermission,
                shouldShowDataUpdatePrompt = shouldShowDataUpdate,
                shouldShowAnnouncementPrompt = false,
                announcementMessage = "",
                shouldShowNotificationPermissionPrompt = shouldShowNotification,
                shouldShowSetupReminderPrompt = shouldShowReminder,
                shouldShowReferralPrompt = shouldShowReferral,
                shouldShowRatePrompt = false,
                shouldShowAppUpdatePrompt = false,
                shouldShowWhatsNewPrompt = false,
                hasCalendarPermission = isCalendarPermissionGranted
            )
        }
        // The reminder result is mirrored into its own flow for observers outside uiState.
        _reminderPromptNeeded.update { shouldShowReminder }
    }

    /**
     * Fetches only when forced or never loaded. A discovery is kept when start <= now < end, and
     * inside it each content item is kept when its displayStartDate <= now < endDate. Example with
     * now 1000: a discovery 500..2000 holding items 900..1500 and 1100..3000 keeps only the first
     * item; a discovery with no item left is dropped.
     */
    fun displayDiscoverPage(force: Boolean) {
        AppLogger.log("displayDiscoverPage")

        if (force || _discoverState.value is MainUiState.IdleState) {
            AppLogger.log("displayDiscoverPage loading")
            viewModelScope.launch {
                _discoverLoading.value = true
                val fetchDiscoveriesApiResponse = dataManager.fetchFeaturedDiscoveries(force)
                if (fetchDiscoveriesApiResponse.status == Status.SUCCESS) {
                    val now = System.currentTimeMillis()

                    // Filter featured discoveries
                    val filteredDiscoveries = mutableListOf<FeaturedDiscovery>()

                    // first holds the featured discoveries, second the categories and third the
                    // source for the deals; the display times are compared with
                    // System.currentTimeMillis, so they are epoch milliseconds.
                    fetchDiscoveriesApiResponse.data?.first?.forEach { discovery ->
                        // Check if this entire discovery should be available
                        if (discovery.displayStartDate <= now && discovery.displayEndDate > now) {
                            // Filter out expired content items within this discovery
                            val availableContent = discovery.content.filter { content ->
                                content.displayStartDate <= now && content.endDate > now
                            }

                            // Only include discovery if it has at least one available content item
                            if (availableContent.isNotEmpty()) {
                                filteredDiscoveries.add(
                                    discovery.copy(content = availableContent)
                                )
                            }
                        }
                    }

                    // Success expects both the data and its second element to be non-null, since
                    // the !! calls throw otherwise. The deal calls are passed the counts 3 and 20.
                    _discoverState.value = MainUiState.Success(
                        featuredDiscoveryList = filteredDiscoveries,
                        discoverCategoryList = fetchDiscoveriesApiResponse.data?.second!!,
                        currentDeals = dataManager.getCurrentDeals(3, fetchDiscoveriesApiResponse.data!!.third),
                        upcomingDeals = dataManager.getUpcomingDeals(20, fetchDiscoveriesApiResponse.data!!.third),
                        languageCode = dataManager.getLanguageCode()
                    )
                    // Only current or upcoming deals count as content; featured discoveries and
                    // categories do not, and isDiscoverEmpty is always the inverse.
                    _hasDiscoverContent.value =
                        (_discoverState.value as MainUiState.Success).currentDeals.isNotEmpty() ||
                                (_discoverState.value as MainUiState.Success).upcomingDeals.isNotEmpty()
                    _isDiscoverEmpty.value = !_hasDiscoverContent.value
                    _discoverLoading.value = false
                } else {
                    _discoverLoading.value = false
                    _hasDiscoverContent.value = false
                    _isDiscoverEmpty.value = true
                    _discoverState.value = MainUiState.Error()
                }
            }
        }
    }

    /**
     * Moving to InitialState before the launch makes a second non-forced call skip while this
     * fetch runs. A null list from getMoreInfo leaves the state at InitialState with no error.
     */
    fun displayMoreInfoPage(force: Boolean) {
        AppLogger.log("displayMoreInfoPage")

        if (force || _moreInfoState.value is MoreInfoState.LoadingState) {
            AppLogger.log("displayMoreInfoPage loading")
            _moreInfoState.value = MoreInfoState.InitialState
            viewModelScope.launch {
                try {
                    val moreInfoResult: MoreInfoResult = dataManager.getMoreInfo()
                    if (moreInfoResult.moreInfoArrayList != null) {
                        val language = dataManager.getLanguageCode()
                        _moreInfoState.value = MoreInfoState.Success(
                            moreInfoList = moreInfoResult.moreInfoArrayList!!,
                            languageCode = language
                        )
                    }
                } catch (e: Exception) {
                    // Connection and unknown-host failures give the view and the state a localized
                    // network message; any other exception goes to the view as it is, and the
                    // state gets an error with no cause.
                    when (e) {
                        is ConnectException,
                        is UnknownHostException -> {
                            view?.onError(Throwable(getString(R.string.network_error)))
                            _moreInfoState.value = MoreInfoState.Error(
                                Throwable(getString(R.string.network_error))
                            )
                        }
                        else -> {
                            view?.onError(e)
                            _moreInfoState.value = MoreInfoState.Error(
                                null
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Reloads when forced, when the items have not loaded, or when the selected year is not among
     * the available years (true at start, while it is 0). Bumping the base makes monthList fetch
     * again, and the selected year is reset to the current calendar year.
     */
    fun displayYearActionPage(force: Boolean) {
        AppLogger.log("displayYearActionPage")

        if (force || yearActionState.value is LoadState.Loading || selectedYear.value !in monthList.value) {
            AppLogger.log("displayYearActionPage loading")
            _yearActionBase.update { yearActionBase.value + 1 }
            _selectedYear.update { Calendar.getInstance().get(Calendar.YEAR) }
        }
    }

    /**
     * When online, the calendars are synced before the versions are read, so the latest version
     * reflects that sync.
     */
    suspend fun getShouldShowDataUpdatePrompt(): Boolean {
        if (isDataUpdateDismissed) return false
        // Online, the calendars are synced first and the remote version is used.
        val online = dataManager.isOnline()
        if (online){
            dataManager.syncCalendars()
        }
        val installedVersion = dataManager.getInstalledCalendarDataVersion()
        val latestVersion = dataManager.getCalendarDataVersion(online)
        // The latest known version is compared with the installed one. It falls back to
        // the bundled default when the installed version is null or empty.
        return if (TextUtils.isEmpty(installedVersion)) {
            // TextUtils.isEmpty is true for both null and "", and either case compares against the
            // bundled default version.
            dataManager.isNewerDataVersion(latestVersion, getString(R.string.calendar_data_version_default))
        } else {
            dataManager.isNewerDataVersion(latestVersion, installedVersion)
        }
    }

    /**
     * True only when reminders are on and the notifications flag holds exactly false; a null value
     * gives false.
     */
    suspend fun getShouldShowNotificationPermissionPrompt(): Boolean {
        val reminderSettingsPreferences = dataManager.loadUserSettings()
        return reminderSettingsPreferences.reminderEnabled &&
                dataManager.getNotificationsEnabled().value == false
    }

    /**
     * Always returns false, so the referral prompt is never shown.
     */
    suspend fun checkRegionAdditionalInfo(): Boolean {
        return false
    }

    /**
     * Shown while reminders are off and the ASKED_ABOUT_REMINDER_SETTINGS_V3 preference is not yet
     * true; it defaults to false.
     */
    suspend fun getShouldShowReminderPrompt(): Boolean {
        val reminderSettingsPreferences = dataManager.loadUserSettings()
        return !reminderSettingsPreferences.reminderEnabled &&
                !PreferenceHelper.getBoolean(dataManager.getContext(), "ASKED_ABOUT_REMINDER_SETTINGS_V3", false)
    }

    /**
     * Clears only the notification permission prompt; every other prompt flag stays as it was.
     */
    fun clearDialogState() {
        _uiState.update { _uiState.value.copy(shouldShowNotificationPermissionPrompt = false) }
    }

    /**
     * shouldShowAds is read inside a coroutine. On YES with a view attached, the callback (or a
     * no-op) goes to runWithPermission; on YES with no view the callback never runs; otherwise it
     * is invoked at once.
     */
    fun showInterstitialAds(onAdsDismissed: (() -> Unit)?) {
        viewModelScope.launch {
            if (shouldShowAds == AdsDecision.YES) {
                view?.let { host ->
                    host.runWithPermission(onAdsDismissed ?: {})
                }
            } else {
                onAdsDismissed?.invoke()
            }
        }
    }

    /**
     * The flag is set before the launch, so the restarted observeCalendars call sees it as true.
     */
    fun onCalendarPermissionGranted() {
        isCalendarPermissionGranted = true
        _uiState.update { _uiState.value.copy(hasCalendarPermission = isCalendarPermissionGranted) }

        // Refresh the calendars, marking the refresh state before and after
        viewModelScope.launch {
            _calendarsRefreshed.update { false }
            dataManager.refreshAll()
            _calendarsRefreshed.update { true }
        }
    }

    /**
     * Each row maps to a view callback or a navigator call, and rows not listed fall to the empty
     * else.
     */
    fun onMenuItemClick(menuItem: DrawerMenuItem) {
        when (menuItem) {
            DrawerMenuItem.SETTINGS -> view?.onSettingsClicked()
            DrawerMenuItem.NOTIFICATION_PERMISSION_GRANT -> view?.onNotificationPermissionGranted()
            DrawerMenuItem.REFRESH -> view?.onRefresh()
            DrawerMenuItem.CALENDAR_REFRESHED -> view?.onCalendarRefreshed()
            DrawerMenuItem.DATA_UPDATE_REFRESH -> navControllerNavigator.close(null)
            DrawerMenuItem.DIALOG_DISMISSED -> view?.onBannerDismissed()
            DrawerMenuItem.CLOSE_APP_REVIEW -> view?.onShowCalendar()
            DrawerMenuItem.OPEN_MONTH -> {
                // Needs the cached accountSettings; while it is null, the month and date rows do
                // nothing.
                accountSettings?.let { settings ->
                    view?.onMonthSelected(settings.calendarFirstDayOfWeek.toInt())
                }
            }
            DrawerMenuItem.OPEN_DATE -> {
                accountSettings?.let { settings ->
                    view?.let { host ->
                        val locale = dataManager.getLocale()
                        host.showDatePicker(settings.calendarFirstDayOfWeek.toInt(), locale)
                    }
                }
            }
            DrawerMenuItem.REFRESH_CALENDAR_REFRESHED -> view?.onLoadMore()
            DrawerMenuItem.REFER_FRIEND -> view?.onReferralClicked()
            DrawerMenuItem.DISMISS_SETUP_REMINDER -> view?.onResume4()
            // The drawer's rows, as the quick-access cards send them.
            DrawerMenuItem.PLANNER -> view?.onOptionsClicked()
            DrawerMenuItem.FESTIVALS_N_HOLIDAYS -> view?.onNotificationPermissionGranted()
            DrawerMenuItem.LOCALE_SPECIFIC_ITEM -> view?.onShowCalendar()
            DrawerMenuItem.MAIN_EXTRA_ITEM -> navigator?.goToSolarTermsScreen()
            DrawerMenuItem.NOTES -> view?.onAddEventClicked()
            DrawerMenuItem.BIRTHDAYS -> view?.onBannerDismissed()
            // Unlike the month and date rows, this reads the current settings from the flow rather
            // than the cache, so it works before accountSettings is set.
            DrawerMenuItem.MAIN_FOOTER_ITEM -> viewModelScope.launch {
                view?.onMonthSelected(dataManager.getAccountSettingsFlow().first().calendarFirstDayOfWeek.toInt())
            }
            DrawerMenuItem.MORE_PRIMARY_ITEM -> navigator?.rateApp()
            DrawerMenuItem.MORE_SECONDARY_ITEM -> navigator?.goToPlay2048()
            DrawerMenuItem.MORE_FOOTER_ITEM -> navigator?.goToLandingPage()
            else -> {
            }
        }
    }

    /**
     * Ignored while no years have loaded, or when that year is already selected and the tabs are
     * shown; otherwise the year is written in a launched job, and monthActionState and
     * yearActionState follow it.
     */
    fun onYearChanged(year: Int) {
        if (monthList.value.isEmpty() ||
            (monthActionState.value is UiResult.Success && selectedYear.value == year)){
            return
        }
        viewModelScope.launch {
            checkRegionAdditionalInfo()
        }
        selectionJob = viewModelScope.launch {
            _selectedYear.value = year
        }
    }

    /**
     * The when is an expression with no else, so each NavigationRoute subtype needs its own branch
     * here.
     */
    fun updateToolbarTitle(navRoute: NavigationRoute) {
        val title = when (navRoute) {
            is NavigationRoute.HomeRoute -> getString(R.string.toolbar_app_name)
            is NavigationRoute.YearsRoute -> getString(R.string.tab_calendars)
            is NavigationRoute.SchedulesRoute -> getString(R.string.tab_more_info)
            is NavigationRoute.DiscoverRoute -> getString(R.string.discover_screen_title)
        }

        _toolbarTitle.value = title
    }

    /**
     * Signed in, the first line shows the birthday and the second the age; signed out, both lines
     * ask the user to set up.
     */
    fun updateDrawerHeader(yunoUser: YunoUser?) {
        val loadedHeaderState = if (yunoUser != null) {
            val context = dataManager.getContext()
            val birthday = BirthdayDateHelper.getBirthday(context)
            // formatBirthdayDate is given only the context and locale, not the birthday just read.
            val birthdayText = getString(R.string.drawer_birthday) + ": " +
                    if (birthday == null) "?" else formatBirthdayDate(context, dataManager.getLocale())
            val ageLabel = getString(R.string.drawer_age) + ": "
            // The stored birthday is turned into a date in UTC, while today uses the device zone.
            // With no birthday, the age counts from 1900-01-01 but is shown as a placeholder.
            val period = Period.between(
                if (birthday == null) LocalDate.of(1900, 1, 1)
                else Instant.ofEpochMilli(birthday.time).atOffset(ZoneOffset.UTC).toLocalDate(),
                LocalDate.now()
            )
            // Only exactly 1 takes the singular word; 0 and every other count take the plural.
            val yearString = "${period.years}" + (if (period.years == 1) {
                " ${context.getString(R.string.date_calculator_year)}"
            } else {
                " ${context.getString(R.string.years)}"
            })
            val monthString = "${period.months}" + (if (period.months == 1) {
                " ${context.getString(R.string.month)}"
            } else {
                " ${context.getString(R.string.months)}"
            })
            val dayString = "${period.days}" + (if (period.days == 1) {
                " ${context.getString(R.string.day)}"
            } else {
                " ${context.getString(R.string.days)}"
            })
            // Zero parts are dropped: a period of 1 year, 2 months and 0 days gives the year and
            // month parts only. A birthday exactly today leaves all three out, so the age text
            // ends up as the label alone.
            val listString = ArrayList<String>()
            if (period.years > 0) {
                listString.add(yearString)
            }
            if (period.months > 0) {
                listString.add(monthString)
            }
            if (period.days > 0) {
                listString.add(dayString)
            }
            // Parts are joined with a space after each, and the final trim removes the trailing
            // one.
            var joinedString = ""
            for (item in listString) {
                joinedString = joinedString + item + " "
            }
            val ageText = ageLabel + if (birthday == null) "?" else joinedString.trim { it <= ' ' }

            HeaderState.Loaded(
                yunoUser = yunoUser,
                firstLineText = birthdayText,
                secondLineText = ageText
            )
        } else {
            // Same text as the initial drawer header, so signing out restores the starting state.
            val birthdayText = getString(R.string.drawer_age) + "? " +

                    getString(R.string.drawer_birthday) + "?"
            val ageText = getString(R.string.drawer_setup_now)
            HeaderState.Loaded(
                yunoUser = null,
                firstLineText = birthdayText,
                secondLineText = ageText
            )
        }
        _drawerHeader.value = loadedHeaderState
    }

    /** Set once the device calendar app was opened from home, so its changes are read again on return. */
    var isCalendarProviderOpened = false

    /**
     * Keeps the flag and uiState in step, but unlike onCalendarPermissionGranted it starts no
     * refresh, so calendarsState uses the new value only at the next refresh.
     */
    var hasCalendarPermission: Boolean
        get() = isCalendarPermissionGranted
        set(value) {
            isCalendarPermissionGranted = value
            _uiState.update { it.copy(hasCalendarPermission = value) }
        }

    /** Becomes true once the activity has checked the calendar permission. */
    val calendarPermissionChecked = MutableStateFlow(false)

    /** Set when the user leaves home; the screen closes on it. */
    val shouldExit = MutableStateFlow(false)

    /** Whether the installed calendar data changed after this screen loaded it. */
    data class UserDataModel(val needReloadCalendarData: Boolean = false)

    /**
     * Captured at construction; each read of userDataModel builds a new StateFlow and then stores
     * the installed version here. With loaded A and installed B, the first read reports true and
     * the second reports false.
     */
    private var loadedCalendarDataVersion = dataManager.getInstalledCalendarDataVersion()

    /** Reports a reload once per installed version: home is recreated on it and then has that version. */
    val userDataModel: StateFlow<UserDataModel>
        get() = dataManager.getInstalledCalendarDataVersion().let { installed ->
            MutableStateFlow(UserDataModel(installed != loadedCalendarDataVersion)).also { loadedCalendarDataVersion = installed }
        }

    /** The ads decision is taken again, now that the calendar permission was granted. */
    fun reinitialisePersonalisedAdsManger() {
        // Takes the current value of the base class's ads flow and stores it in shouldShowAds.
        viewModelScope.launch {
            shouldShowAds = getShouldShowAdsFlow().first()
        }
    }

    /** Works out which update, permission and reminder prompts the home screen shows. */
    fun checkForAllNewUpdate() {
        // Subscribes to the reminder topic before the checks. Only the data-update check has its
        // exceptions turned into false; the calendar permission check runs inside the update
        // lambda on the launch dispatcher rather than Dispatchers.IO.
        viewModelScope.launch {
            subscribeReminderTopic()
            val dataUpdate = try { getShouldShowDataUpdatePrompt() } catch (e: Exception) { false }
            val notification = getShouldShowNotificationPermissionPrompt()
            val reminder = getShouldShowReminderPrompt()
            _uiState.update {
                it.copy(
                    shouldShowDataUpdatePrompt = dataUpdate,
                    shouldShowNotificationPermissionPrompt = notification,
                    shouldShowSetupReminderPrompt = reminder,
                    shouldShowCalendarPermissionPrompt = dataManager.shouldShowCalendarPermissionPrompt()
                )
            }
        }
    }

    /**
     * Granting notifications only hides that prompt; the other flags stay as they were.
     */
    fun onNotificationPermissionGranted() = clearDialogState()

    /** A valid premium product (a store purchase or a premium account) turns the ads off. */
    fun checkForValidProductVariantAsync() {
        // Only a premium account marks the remove-ads SKU as bought; when not premium, nothing is
        // changed.
        viewModelScope.launch {
            if (dataManager.isPremium()) {
                updatePurchases(mapOf(getString(R.string.sku_remove_ads_id) to true))
            }
        }
    }
}
