/*
 * Implements DataManager as the single object the app reads and writes through: bundled calendar
 * data, notes and birthdays, preferences, device calendar events, purchases and the backend. It
 * implements CalendarDbHelper and RenveRenHelper by delegating to dbHelper and renveRenHelper, so
 * their members are called here without a receiver. The month grid comes from
 * getMonthlyCalCellFlow, which combines notes, region, settings, birthdays and device events and
 * recomputes when any of them changes. Note, birthday, region and cache changes call
 * notifyDataChanged, which bumps lastUpdate so observeTimestamp re-emits. The profile field is
 * shared state that a collector started in init keeps current.
 */
package app.datamanager

import com.google.android.gms.internal.ads.dr0
import com.google.android.gms.internal.ads.zq0
import android.content.Context
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Patterns
import ads.AdsRepository
import app.calendar.dbhelper.CalendarDbHelper
import app.calendar.view.CalendarDayInfo
import app.download.FileDownloader
import app.download.SolarTermsSource
import app.iap.IapCachedResultRepository
import app.network.ApiService
import app.prefs2.AccountSettingsRepository
import app.prefs2.BirthdaySyncDataSource
import app.prefs2.CalendarDataSource
import app.prefs2.CalendarEventRepository
import app.prefs2.InstallationRecordStore
import app.prefs2.LocalDataRepository3
import app.prefs2.RegionDataRepository
import app.prefs2.UserProfileRepository
import app.renveren.RenveRenHelper
import com.google.gson.Gson
import com.velrobex.iap.model.IapCachedResult
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenCalendarDataLabelEvent
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.SendVerificationEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.ResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.UpdatePasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.MyApiException
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyEmailPinRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velrobex.yunocalendar.job.SyncCalendarNotesAndBirthdayWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The app's data layer: the bundled calendar data through RenveRenHelper, notes and birthdays
 * through the Room helper, settings, region, profile and installation record through their
 * DataStore repositories, and the backend through ApiService. AppComponent builds it.
 */
class DataManagerImpl(
    private val androidContext: Context,
    val appScope: CoroutineScope,
    val dbHelper: CalendarDbHelper,
    val preferencesHelper: CalendarDataSource,
    val gson: Gson,
    val renveRenHelper: RenveRenHelper,
    val fileDownloader: FileDownloader,
    val solarTermsSource: SolarTermsSource,
    val apiService2: ApiService,
    val accountSettingsRepository: AccountSettingsRepository,
    val reminderSettingsRepository: BirthdaySyncDataSource,
    val accountCache: CalendarEventRepository,
    val regionRepository: RegionDataRepository,
    val calendarLabelPreferences: LocalDataRepository3,
    val userProfileRepository: UserProfileRepository,
    val installationRepository: InstallationRecordStore,
    val adsRepository: AdsRepository,
    val iapCachedResultRepository: IapCachedResultRepository,
) : DataManager, CalendarDbHelper by dbHelper, RenveRenHelper by renveRenHelper {

    /**
     * The IO dispatcher runs the profile collector, the sync run, the bundled file reads and the
     * discover cache fill. Work launched on appScope without it runs on the scope's own
     * dispatcher.
     */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** The last profile that the profile store emitted (ProfileCollector keeps it current). */
    var profile: UserProfile? = null

    /**
     * Starts at null and is exposed read-only through getSyncState and getSavedState.
     */
    private val syncState = MutableStateFlow<Any?>(null)
    /**
     * The value is the wall-clock time of the last notifyDataChanged. Observers map it to
     * preferencesHelper.lastUpdated, so it only triggers a re-read. StateFlow drops an equal
     * value, so two changes in the same millisecond emit once.
     */
    private val lastUpdate = MutableStateFlow(0L)
    /**
     * Held in memory, so each new instance starts with true.
     */
    private val showLunar = MutableStateFlow(true)
    /**
     * True while waitWithTimeout runs, or until stopRegionalSync clears it; isSyncing reports it.
     */
    private var syncing = false
    /**
     * Fallback for getReferral when the cached profile carries no referral.
     */
    private var referral: Referral? = null

    /**
     * Launched at construction, so getUserProfile returns null until the store first emits a
     * profile. filterNotNull means a null emission does not clear the field; clearUserSession
     * clears it directly.
     */
    init {
        // Keeps profile current, so getUserProfile() answers without suspending.
        appScope.launch(dispatcher) {
            userProfileRepository.getUserProfileFlow().filterNotNull().collect(ProfileCollector(this@DataManagerImpl))
        }
    }

    override fun getContext(): Context = androidContext

    /**
     * Falls back to the given context when it reports no application context.
     */
    override fun getApplicationContext(): Context = androidContext.applicationContext ?: androidContext

    override fun getAppContext(): Context = getApplicationContext()

    // ---- settings, language, region ----

    /** The locale of the language code; "zh_tw" gives language zh, country TW. */
    override fun getLocale(): Locale {
        // Only the first two parts are used, so "pt_br_x" gives pt-BR, and a code without an
        // underscore gives a language-only locale. Locale.ROOT keeps the upper-casing free of the
        // device locale's case rules.
        val parts = getLanguageCode().split("_")
        return if (parts.size > 1) Locale(parts[0], parts[1].uppercase(Locale.ROOT)) else Locale(parts[0])
    }

    /**
     * The device's default zone, not a stored setting.
     */
    override fun getTimeZoneId(): String = TimeZone.getDefault().id

    /**
     * Reads this app's own package info; a null versionName gives an empty string.
     */
    override fun getAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The language the user chose, or the device's when none was chosen. */
    override fun getLanguageCode(): String = calendarLabelPreferences.preferredLanguage

    /**
     * Empty when no theme has been chosen.
     */
    override fun getAppTheme(): String = calendarLabelPreferences.preferredTheme ?: ""

    /** The name of the region shown, in the app's language. */
    val regionName: String
        get() = Region.regionStringKeyToString(context, currentRegion().regionKey)

    /**
     * Synchronous, unlike getCurrentRegion. The repository's answer is cast, so a value of another
     * type throws ClassCastException.
     */
    private fun currentRegion(): Region = regionRepository.getRegion() as Region

    override fun observeRegion(): Flow<Region> = regionRepository.getRegionFlow()

    override fun getRegionFlow(): Flow<Region> = regionRepository.getRegionFlow()

    /**
     * Suspends until the region flow emits its first value.
     */
    override suspend fun getCurrentRegion(): Region = observeRegion().first()

    /**
     * The region is stored before notifyDataChanged, so timestamp observers re-read with the new
     * region in place.
     */
    override suspend fun setRegion(region: Region) {
        regionRepository.updateRegion(region)
        notifyDataChanged()
    }

    override fun observeAccountSettings(): Flow<AccountSettings> = accountSettingsRepository.getAccountSettings

    override fun getAccountSettingsFlow(): Flow<AccountSettings> = observeAccountSettings()

    /**
     * Writes every field of the given settings through its own setter. resetSettings relies on
     * this to put back all fields by passing a default AccountSettings.
     */
    override suspend fun saveAccountSettings(accountSettings: AccountSettings) {
        accountSettingsRepository.apply {
            setShowNotesView(accountSettings.showNotesView)
            setShowPersonalEventsView(accountSettings.showPersonalEventsView)
            setShowFestivalsView(accountSettings.showFestivalsView)
            setShowBirthdayView(accountSettings.showBirthdayView)
            setShowHomeExhibitionView(accountSettings.showHomeExhibitionView)
            setCalendarStyle(accountSettings.calendarStyle)
            setCalendarFirstDayOfWeek(accountSettings.calendarFirstDayOfWeek)
            setEnableCalendarFestivalImage(accountSettings.enableCalendarFestivalImage)
            setEnableCalendarMoonPhaseIcon(accountSettings.enableCalendarMoonPhaseIcon)
            setEnableCalendarHorseRaceIcon(accountSettings.enableCalendarHorseRaceIcon)
            setEnableCalendarSchoolHolidayHighlight(accountSettings.enableCalendarSchoolHolidayHighlight)
            setEnableCalendarChineseDateLabel(accountSettings.enableCalendarChineseDateLabel)
            setEnableCalendarHijriDateLabel(accountSettings.enableCalendarHijriDateLabel)
            setEnableCalendarJawaDateLabel(accountSettings.enableCalendarJawaDateLabel)
            setEnableKoreanDateLabel(accountSettings.enableKoreanDateLabel)
            setEnableHindiDateLabel(accountSettings.enableHindiDateLabel)
            setEnableNoteIcon(accountSettings.enableNoteIcon)
            setEnableBirthdayIcon(accountSettings.enableBirthdayIcon)
            setEnablePersonalEventIcon(accountSettings.enablePersonalEventIcon)
            setShowPelraNexButtons(accountSettings.showPelraNexButtons)
        }
    }

    override fun observeReminderSettings(): Flow<ReminderSettingsPreferences> =
        reminderSettingsRepository.reminderSettings

    /** The reminder settings, read once. */
    override suspend fun loadUserSettings(): ReminderSettingsPreferences = observeReminderSettings().first()

    /**
     * Kept in memory only; nothing here persists it.
     */
    override fun setShowLunar(show: Boolean) {
        showLunar.value = show
    }

    /**
     * Returns a non-null Unit so callers that expect a value get one.
     */
    override fun setShowLunarCalendar(show: Boolean): Unit? {
        setShowLunar(show)
        return Unit
    }

    /**
     * The current moment, used by toCalendarNotes2 as the reference time for reminders.
     */
    override fun getLatestReminderPossible(): Calendar = Calendar.getInstance()

    override fun getLanguage(): String = getLanguageCode()

    /** Where the backend serves the discoveries' images. */
    override fun getImageBaseUrl(): String =
        com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper("https://backend.example", "thailand-general-be").getUrl("images")

    override suspend fun getAccountSettings(): AccountSettings = observeAccountSettings().first()

    /**
     * Resolved through the context, so it follows that context's configured language.
     */
    override fun getNetworkErrorMessage(): String =
        context.getString(com.velrobex.thailandcalendar.R.string.network_error)

    /**
     * A null answer from the repository becomes an empty string.
     */
    override suspend fun getReminderDaysSummary(): String =
        reminderSettingsRepository.getInterestedInXDaysReminderForNotesText() ?: ""

    override suspend fun getNotesReminderSummary(): String =
        reminderSettingsRepository.getReminderTimeDisplayText() ?: ""

    /**
     * lazy starts the collection on the first call to observeReminderAvailable;
     * SharingStarted.Eagerly then keeps it collecting on appScope. Null means the purchase cache
     * has not emitted yet.
     */
    private val reminderAvailable: StateFlow<Boolean?> by lazy {
        iapCachedResultRepository.iapCachedResultFlow.map<IapCachedResult, Boolean?> { it.hasActivePurchase }
            .stateIn(appScope, SharingStarted.Eagerly, null)
    }

    override fun observeReminderAvailable(): StateFlow<Boolean?> = reminderAvailable

    override fun getLocalStore(): Context = context

    /**
     * Stores the argument as the preferred theme, which getAppTheme reads back.
     */
    override suspend fun saveToken(theme: String) = calendarLabelPreferences.setPreferredTheme(theme)

    /**
     * "h:mm a" gives text such as "3:05 PM"; "HH:mm" gives "15:05".
     */
    override suspend fun getTimeFormat(is24h: Boolean): String = if (is24h) "HH:mm" else "h:mm a"

    // ---- the month grid ----

    override suspend fun getCalMonth(year: Int, month: Int, region: Region): DataResult<CalMonth> =
        try {
            // month is 1-based here, so month 2 reads calMonths[1]. A month of 0 or 13 throws out
            // of range, which is caught and returned as DataResult.error, as is any failure
            // loading the year.
            DataResult.success(getCalYear(year, region).calMonths[month - 1])
        } catch (e: Exception) {
            DataResult.error(e)
        }

    /**
     * combine waits until both year and month have emitted. flatMapLatest cancels the previous
     * month's flow whenever either changes.
     */
    override fun getCalendarMonthFlow(year: Flow<Int>, month: Flow<Int>): Flow<DataResult<Pair<List<CalendarDayInfo>, List<Any>>>> =
        combine(year, month) { y, m -> Pair(y, m) }.flatMapLatest { (y, m) -> getMonthlyCalCellFlow(y, m) }

    override suspend fun getMoonPhase(date: Calendar): String? {
        // phaseOn takes a 1-based month, hence the +1 on Calendar.MONTH; its null answer is
        // returned as null.
        val phase = MoonPhases.phaseOn(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH), date.timeZone)
            ?: return null
        // The index selects from two arrays in the same order: new, first quarter, full, last
        // quarter. An index outside 0 to 3 throws.
        val icon = arrayOf("MoonNew", "MoonFirstQuarter", "MoonFull", "MoonThirdQuarter")[phase]
        val label = arrayOf(
            com.velrobex.thailandcalendar.R.string.moon_phase_new,
            com.velrobex.thailandcalendar.R.string.moon_phase_first_quarter,
            com.velrobex.thailandcalendar.R.string.moon_phase_full,
            com.velrobex.thailandcalendar.R.string.moon_phase_last_quarter,
        )[phase]
        // The result is the icon name, three spaces, then the localized label; for example, index
        // 2 gives "MoonFull   " followed by the full-moon string.
        return icon + "   " + context.getString(label)
    }

    /**
     * Reuses the whole month's flow and picks the first cell that is neither a weekday label nor
     * an empty cell and whose day number matches. It emits null when the month result has no data
     * or no cell matches.
     */
    override fun observeCalendarDayInfo(date: Calendar): Flow<CalendarDayInfo?> =
        getMonthlyCalCellFlow(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1).map { result ->
            result.data?.first?.firstOrNull {
                it.cell.type != CalCell.VIEW_TYPE_WEEKDAY_LABEL && it.cell.type != CalCell.VIEW_TYPE_EMPTY &&
                    it.cell.day == date.get(Calendar.DAY_OF_MONTH)
            }
        }

    /**
     * Emits one value: the year's long weekends paired with the app version, with zoom disabled. A
     * failure in longWeekendYearOf fails the flow.
     */
    override fun getLongWeekendUiStateFlow(year: Int, region: Region, isDoubleFestivity: Boolean): Flow<com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.CalendarMonthUiState> =
        flow {
            emit(
                com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.CalendarMonthUiState.LongWeekend(
                    longweekend.LongWeekendData(longWeekendYearOf(year, region, isDoubleFestivity), getAppVersion()),
                    isDoubleFestivity,
                    app.interactive.ZoomState.DISABLED
                )
            )
        }

    /** The long weekends of a year in the app's language (the first language when it has none). */
    private suspend fun longWeekendYearOf(year: Int, region: Region, special: Boolean): com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear {
        // The region key "ALL" maps to an empty file key; any other key is lower-cased, so "XY"
        // becomes "xy".
        val regionFile = if (region.regionKey == "ALL") "" else region.regionKey.lowercase(Locale.ROOT)
        val years = getLongWeekendDataForYear(year, regionFile, special).longWeekendData
        val language = getLanguageCode()
        // Matches the language case-insensitively. years.first() throws NoSuchElementException
        // when the data has no entries, and this function lets that propagate.
        return (years.firstOrNull { it.localeName.equals(language, ignoreCase = true) } ?: years.first()).data
    }

    /**
     * Flattens the current year's cells from all months. A festival on several cells then appears
     * once per cell in the lists built from it.
     */
    private suspend fun cellsOfThisYear(region: Region): List<CalCell> =
        getCalYear(Calendar.getInstance().get(Calendar.YEAR), region).calMonths.flatMap { it.calCells }

    /**
     * A null festDays counts as none. Public holidays go here; the rest go to getObservances.
     */
    override suspend fun getHolidays(region: Region): List<CalvoRio> =
        cellsOfThisYear(region).flatMap { it.festDays ?: emptyList() }.filter { it.isPublicHoliday }

    override suspend fun getObservances(region: Region): List<CalvoRio> =
        cellsOfThisYear(region).flatMap { it.festDays ?: emptyList() }.filter { !it.isPublicHoliday }

    override suspend fun getSchoolHolidays(region: Region): List<CalCell> =
        cellsOfThisYear(region).filter { it.isSchoolHoliday }

    override suspend fun getLongWeekends(region: Region): List<com.velrobex.calendardatamodel.model.longweekend.LongWeekend> =
        longWeekendYearOf(Calendar.getInstance().get(Calendar.YEAR), region, false).longWeekendMonths.flatMap { it.longWeekends }

    /**
     * Without permission it emits a single (false, empty success) pair, so callers can tell a
     * missing permission from an empty calendar list.
     */
    override fun observeCalendars(hasPermission: Boolean): Flow<Pair<Boolean, DataResult<List<NcCalendarAccount>>>> =
        if (hasPermission) getNCAccountListFlow().map { Pair(true, DataResult.success(it)) }
        else flowOf(Pair(false, DataResult.success(emptyList())))

    /**
     * True when READ_CALENDAR is not granted.
     */
    override fun shouldShowCalendarPermissionPrompt(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALENDAR) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /**
     * Reads the setting once per call; the returned flow keeps that value and does not follow
     * later changes.
     */
    override fun getNotificationsEnabled(): StateFlow<Boolean> =
        MutableStateFlow(androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled())

    override fun getCurrentDeals(count: Int, discoveries: List<DiscoverySimplified>): List<DiscoverySimplified> {
        val now = System.currentTimeMillis()
        // Start is inclusive and end exclusive: a deal starting exactly now counts as current, one
        // ending exactly now does not. take keeps the input order, and a count of 0 gives an empty
        // list.
        return discoveries.filter { it.startDate <= now && now < it.endDate }.take(count)
    }

    override fun getUpcomingDeals(count: Int, discoveries: List<DiscoverySimplified>): List<DiscoverySimplified> {
        val now = System.currentTimeMillis()
        // Deals already under way are excluded. The rest are sorted by start before take, so the
        // soonest count deals are returned.
        return discoveries.filter { it.startDate > now }.sortedBy { it.startDate }.take(count)
    }

    /**
     * combine emits only after each of the five sources has emitted once, then recomputes on any
     * change. Notes are keyed by id, device events for the whole year, and each map is cast to
     * Map<String, Any> so a single lambda signature takes them all.
     */
    override fun getMonthlyCalCellFlow(year: Int, month: Int): Flow<DataResult<Pair<List<CalendarDayInfo>, List<Any>>>> =
        combine(
            dbHelper.observeNotesByMonth(year, month).map { notes -> notes.associateBy { it.id } as Map<String, Any> },
            observeRegion(),
            observeAccountSettings(),
            observeBirthdayMap().map { it as Map<String, Any> },
            accountCache.getEventsMapByRange(year, year).map { it as Map<String, Any> },
        ) { dateKeys, region, settings, yunoEvents, thirdPartyEvents ->
            MonthlyCalCellLabelLambda(year, month, this)(dateKeys, region, settings, yunoEvents, thirdPartyEvents)
        }

    /** Birthdays grouped by month and day ("MMdd"), so each one shows in every year. */
    private fun observeBirthdayMap(): Flow<Map<String, List<Birthday>>> =
        observeAllBirthdays().map { birthdays -> birthdays.groupBy { it.dateKey.substring(4, 8) } }

    /**
     * The "yyyyMMdd" keys of the whole weeks that hold the given month (month is 0-based here),
     * starting on firstDayOfWeek (a Calendar.SUNDAY..SATURDAY value).
     */
    fun getCalendarMonthDates(year: Int, month: Int, firstDayOfWeek: Int, showWeekNumber: Boolean): List<String> {
        // clear() zeroes the time fields, so start and end both sit at midnight and the inclusive
        // loop below reaches the end date. For February 2024 (month 1) with a Sunday start, the
        // 1st is a Thursday, so start walks back to 28 January.
        val start = Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
        }
        // Steps back day by day until the weekday equals firstDayOfWeek; the 1st itself is kept
        // when it already falls on that weekday.
        while (start.get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) start.add(Calendar.DAY_OF_MONTH, -1)
        val end = Calendar.getInstance().apply {
            clear()
            set(year, month, 1)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }
        // The week's last day is the day before its first: SUNDAY gives SATURDAY, MONDAY (2) gives
        // SUNDAY (1).
        val lastDayOfWeek = if (firstDayOfWeek == Calendar.SUNDAY) Calendar.SATURDAY else firstDayOfWeek - 1
        // In the February 2024 example, the 29th is a Thursday, so end walks on to Saturday 2
        // March.
        while (end.get(Calendar.DAY_OF_WEEK) != lastDayOfWeek) end.add(Calendar.DAY_OF_MONTH, 1)
        // Locale.US keeps the digits ASCII whatever the device locale, so the keys match
        // dateKeyOf.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        val dates = ArrayList<String>()
        // Inclusive loop, so the list length is a multiple of 7; the example gives 35 keys, 28
        // January to 2 March.
        while (!start.after(end)) {
            dates.add(format.format(start.time))
            start.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }

    /**
     * Puts the weekday labels first, then one cell per date of the grid in order: the month's own
     * cells, and blank cells for the dates of other months.
     */
    fun padCalendarCells(month: Int, monthlyCalendar: List<CalCell>, datesForMonth: List<String>): ArrayList<CalCell> {
        // Weekday labels keep their input order at the front of the result.
        val labels = monthlyCalendar.filter { it.type == CalCell.VIEW_TYPE_WEEKDAY_LABEL }
        // Cells with year 0 are left out of the lookup. Keys follow dateKeyOf, so cell.month is
        // 1-based here, unlike the 0-based month of getCalendarMonthDates. When two cells share a
        // key, associateBy keeps the last.
        val byKey = monthlyCalendar.filter { it.type != CalCell.VIEW_TYPE_WEEKDAY_LABEL && it.year != 0 }
            .associateBy { dateKeyOf(it) }
        val padded = ArrayList<CalCell>(labels)
        for (date in datesForMonth) {
            val cell = byKey[date]
            // month must be 1-based to match cell.month. Dates of neighbouring months, and dates
            // with no data, become CalCell(true), so the result has labels plus exactly one cell
            // per grid date.
            padded.add(if (cell != null && cell.month == month) cell else CalCell(true))
        }
        return padded
    }

    /** The week-of-year number of each row of dates (the label row excluded), as text. */
    fun getWeekNumberLabels(year: Int, month: Int, cellCount: Int): List<String> {
        // cellCount includes one row of 7 weekday labels, so 42 cells give 42 / 7 - 1 = 5 rows.
        val rows = cellCount / 7 - 1
        // month is 1-based here. Counting starts from the 1st of the month, not the first grid
        // date, and moves 7 days per row.
        val day = Calendar.getInstance().apply {
            clear()
            set(year, month - 1, 1)
        }
        val labels = ArrayList<String>()
        for (row in 0 until rows) {
            // WEEK_OF_YEAR follows the default locale's week rules, so the same date can get a
            // different number on another device.
            labels.add(day.get(Calendar.WEEK_OF_YEAR).toString())
            day.add(Calendar.DAY_OF_MONTH, 7)
        }
        return labels
    }

    /**
     * One CalendarDayInfo per cell: the date's note text, its birthdays (by "MMdd"), its events
     * from the device calendars, the name of its first holiday in the app's language, the note icon
     * when it has a note and its moon phase when the moon phase icon is on.
     */
    @Suppress("UNCHECKED_CAST")
    fun toCalendarCellItemsFromMaps(
        calCells: List<CalCell>,
        settings: AccountSettings,
        yunoEventsMap: Map<String, Any>,
        dateKeysMap: Map<String, Any>,
        thirdPartyEventsMap: Map<String, Any>,
    ): List<CalendarDayInfo> = calCells.map { cell ->
        val info = CalendarDayInfo(cell)
        // Weekday labels and empty cells pass through with no data attached.
        if (cell.type != CalCell.VIEW_TYPE_WEEKDAY_LABEL && cell.type != CalCell.VIEW_TYPE_EMPTY) {
            // Notes and device events are looked up by the full "yyyyMMdd" key, birthdays by its
            // "MMdd" part. The as? casts check only that a value is a List, not the type of its
            // elements.
            val key = dateKeyOf(cell)
            (dateKeysMap[key] as? com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom)
                ?.let {
                    // lunarText receives the note's text. The icon is set only when that text is
                    // not blank, so an empty note leaves no icon.
                    info.lunarText = it.notes
                    if (!it.notes.isNullOrBlank()) info.notesIconText = "{mdi-note-text}"
                }
            // When the setting is off, moonPhase keeps its default. phaseOn gets the cell's
            // 1-based month directly.
            if (settings.enableCalendarMoonPhaseIcon) {
                info.moonPhase = MoonPhases.phaseOn(cell.year, cell.month, cell.day, TimeZone.getDefault())
                    ?.let { arrayOf("MoonNew", "MoonFirstQuarter", "MoonFull", "MoonThirdQuarter")[it] }
            }
            (yunoEventsMap[key.substring(4, 8)] as? List<Birthday>)?.let { info.birthdays = it }
            (thirdPartyEventsMap[key] as? List<NcCalendarEvent>)?.let { info.events = it }
            // Empty when the cell has no festival.
            info.holidayName = holidayName(cell)
        }
        info
    }

    /** Same as toCalendarCellItemsFromMaps with birthdays as the only events. */
    fun toCalendarCellItems(
        calCells: List<CalCell>,
        settings: AccountSettings,
        yunoEvents: Map<String, Any>,
    ): List<CalendarDayInfo> = toCalendarCellItemsFromMaps(calCells, settings, yunoEvents, emptyMap(), emptyMap())

    /**
     * Only the first festival of the cell is named. Its label follows the app language
     * case-insensitively, else the first label, else "".
     */
    private fun holidayName(cell: CalCell): String {
        val festDay = cell.festDays?.firstOrNull() ?: return ""
        val language = getLanguageCode()
        val label = festDay.festLabels.firstOrNull { it.localeName.equals(language, ignoreCase = true) }
            ?: festDay.festLabels.firstOrNull()
        return label?.title ?: ""
    }

    /**
     * Year 2024, month 2, day 9 gives "20240209". Locale.US keeps the digits ASCII.
     */
    private fun dateKeyOf(cell: CalCell): String = String.format(Locale.US, "%04d%02d%02d", cell.year, cell.month, cell.day)

    override suspend fun getCalCell(date: Calendar): CalCell {
        // Uses the date's year and the current region. A date missing from that year's map throws
        // NoSuchElementException.
        val key = SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time)
        val region = getCurrentRegion()
        return com.velrobex.yunocalendar.data.localdata.CalCellData
            .getCalCellHashMapForYear(date.get(Calendar.YEAR), context, gson, region)[key]
            ?: throw NoSuchElementException("No calendar data for $key")
    }

    /** The birthdays of targetDate, from a map keyed by month and day ("MMdd"). */
    fun getEventsForDate(targetDate: Calendar, birthdayMap: Map<String, List<Birthday>>): List<Birthday> =
        birthdayMap[SimpleDateFormat("MMdd", Locale.US).format(targetDate.time)] ?: emptyList()

    /**
     * month is 0-based here, as Calendar.set expects; clear() drops the current time and other
     * leftover fields first.
     */
    override fun getWeekNumber(year: Int, month: Int, day: Int): Int =
        Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }.get(Calendar.WEEK_OF_YEAR)

    override suspend fun getZodiacMonth(year: Int, month: Int): ChineseZodiacMonth? = chineseZodiacMonthLookup(year, month)

    /**
     * Same lookup as getZodiacMonth, but a missing month throws instead of returning null.
     */
    override suspend fun getChineseZodiacMonth(year: Int, month: Int): ChineseZodiacMonth =
        chineseZodiacMonthLookup(year, month) ?: throw NoSuchElementException("No zodiac month $year-$month")

    /** The festivals of this year that are still to come, in the order of the data. */
    override suspend fun getFestivals(): List<CalvoRio> =
        getFestYear(Calendar.getInstance().get(Calendar.YEAR)).festDays.filter { !it.hasPassed() }

    /**
     * Checks each year from 2000 to 2099, and each check lists the asset root again.
     */
    override suspend fun getAvailableYears(): List<Int> =
        (2000..2099).filter { isYearAvailable(it) }

    /**
     * The asset name is the offset from 2000 with no leading zero: 2024 looks for "24", 2005 for
     * "5". A null listing counts as unavailable.
     */
    override suspend fun isYearAvailable(year: Int): Boolean =
        context.assets.list("")?.contains((year - 2000).toString()) == true

    /**
     * Loads with the current region, so a region change yields different data for the same year.
     */
    override suspend fun loadYear(year: Int): Any? = getCalYear(year, getCurrentRegion())

    override suspend fun reloadYear(year: Int): Any? {
        // Clears the parsed-year caches first so the year is read again rather than served from
        // memory.
        com.velrobex.yunocalendar.data.localdata.CalCellData.clearCaches()
        return loadYear(year)
    }

    override suspend fun awaitYear(year: Int): Any? = loadYear(year)

    override suspend fun fetchYearData(year: Int, key: String, refresh: Boolean): Any? =
        if (refresh) reloadYear(year) else loadYear(year)

    // ---- lunar ----

    override suspend fun getYunoLunar(date: Calendar, refresh: Boolean): YunoLunar =
        withContext(dispatcher) { yunoLunarLoader(refresh, date) }

    /** The lunar day from the almanac's per-year cache (the whole year is computed once). */
    fun loadLunarData(dataManager: DataManagerImpl, context: Context, calendar: Calendar): YunoLunar =
        lunar.LunarCalendar.getYunoLunarCached(context, calendar)

    // ---- notes ----

    override suspend fun getCalendarNote(date: Calendar): CalendarNotes2 =
        calendarNotes2Combiner(
            date,
            iapCachedResultRepository.hasActivePurchase(),
            observeReminderSettings().first(),
            dbHelper.getCalendarNotesRoom(date),
        )

    /**
     * Re-emits whenever the note, the reminder settings or the purchase state changes.
     */
    override fun observeCalendarNote(date: Calendar): Flow<CalendarNotes2> =
        combine(
            dbHelper.observeNoteOnDate(date),
            observeReminderSettings(),
            iapCachedResultRepository.iapCachedResultFlow,
        ) { room, reminderSettings, iap ->
            calendarNotes2Combiner(date, iap.hasActivePurchase, reminderSettings, room)
        }

    override fun searchNotes(query: String): Flow<List<CalendarNotes2>> = observeCalendarNotes(query)

    /**
     * Combines one flow per month, January to December, and emits only after all twelve have
     * emitted. The notes are flattened, then sorted in toCalendarNotes2.
     */
    override fun observeNotesOfYear(year: Int): Flow<List<CalendarNotes2>?> =
        combine((1..12).map { month -> dbHelper.observeNotesByMonth(year, month) }) { months ->
            months.flatMap { it }
        }.let { notes -> toCalendarNotes2(notes) }

    /**
     * Reminders count as enabled only when the reminder setting is on and a purchase is active.
     * The list is sorted by dateKey after conversion.
     */
    private fun toCalendarNotes2(notes: Flow<List<com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom>>): Flow<List<CalendarNotes2>> =
        combine(notes, observeReminderSettings(), iapCachedResultRepository.iapCachedResultFlow) { rooms, reminderSettings, iap ->
            CalendarNotes2.getListFromCalendarNotesRoom(
                rooms,
                getLatestReminderPossible(),
                reminderSettings.reminderEnabled && iap.hasActivePurchase,
            ).sortedBy { it.dateKey }
        }

    override fun observeCalendarNotes(keyword: String): Flow<List<CalendarNotes2>> =
        toCalendarNotes2(dbHelper.observeNotesByTag(keyword))

    override suspend fun addCalendarNote(date: Calendar, note: String, flag: Boolean) {
        // The note is saved first, then recorded in the upload cache under its "yyyyMMdd" key with
        // the new text, and the change signalled last.
        dbHelper.saveCalendarNotesRoom(date, note, flag)
        dbHelper.insertNotesUploadCache(listOf(CalendarNotesUploadCacheRoom(SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time), note)))
        notifyDataChanged()
    }

    override suspend fun updateCalendarNote(date: Calendar, note: String, flag: Boolean) =
        addCalendarNote(date, note, flag)

    override suspend fun addHolidayEvent(date: Calendar, notes: String, reminderEnabled: Boolean) =
        addCalendarNote(date, notes, reminderEnabled)

    override suspend fun updateEventTitle(date: Calendar, notes: String?, reminderEnabled: Boolean) {
        // A null notes keeps the stored text, or "" when the date has no note, so only the
        // reminder flag changes.
        val text = notes ?: dbHelper.getCalendarNotesRoom(date)?.notes ?: ""
        addCalendarNote(date, text, reminderEnabled)
    }

    override suspend fun updateNoteReminder(date: Calendar, notes: String?, reminderEnabled: Boolean) =
        updateEventTitle(date, notes, reminderEnabled)

    /**
     * Takes the first four characters of each note id as a year and drops those that are not
     * numbers, then merges them with the years that have data, without duplicates, in ascending
     * order.
     */
    override suspend fun getNoteYears(): List<Int> =
        (getAvailableYears() + dbHelper.getAllCalendarNotesRoom().mapNotNull { it.id.take(4).toIntOrNull() }).distinct().sorted()

    override suspend fun deleteCalendarNote(date: Calendar): Any? {
        dbHelper.deleteCalendarNotesRoom(date)
        // The deletion goes into the upload cache as an empty text for that date.
        dbHelper.insertNotesUploadCache(listOf(CalendarNotesUploadCacheRoom(SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time), "")))
        notifyDataChanged()
        return Unit
    }

    override suspend fun updateReminders(enabled: Boolean): Any? {
        // Every note is loaded, flagged and written back in a single insert.
        val notes = ArrayList(dbHelper.getAllCalendarNotesRoom())
        notes.forEach { it.reminderEnabled = enabled }
        dbHelper.insertCalendarNotes(notes)
        return Unit
    }

    override fun setReminderEnabled(enabled: Boolean) {
        // Launched on appScope, so it returns before the notes are written.
        appScope.launch { updateReminders(enabled) }
    }

    // ---- birthdays ----

    override suspend fun getBirthdays(date: Calendar): List<Birthday> =
        getEventsForDate(date, observeBirthdayMap().first())

    override suspend fun addBirthday(date: Calendar, name: String) {
        // A blank name is refused before anything is read.
        if (name.isBlank()) throw AddEditBirthdayException(date, name)
        val key = SimpleDateFormat("yyyyMMdd", Locale.US).format(date.time)
        // The Room helper answers a date without birthdays with an empty entry.
        val existing = dbHelper.getBirthday(date)?.takeIf { it.content.isNotBlank() }
        // The same name twice on one date is refused.
        if (existing != null && name in existing.content.split("§")) throw AddEditBirthdayException(date, name)
        // One row per date holds all names joined by "§": "Ann" plus "Bob" gives "Ann§Bob", while
        // adding "Ann" again is refused by the exact, case-sensitive check above.
        val content = if (existing == null) name else existing.content + "§" + name
        // The Room row and the birthday cache both get the full joined content, and the change is
        // signalled last.
        dbHelper.insertBirthdays(arrayListOf(Birthday(key, content)))
        dbHelper.insertBirthdayCache(listOf(BirthdayCache(key, content)))
        notifyDataChanged()
    }

    override suspend fun editBirthday(oldDate: Calendar, oldName: String, newDate: Calendar, newName: String) {
        if (newName.isBlank()) throw AddEditBirthdayException(newDate, newName)
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Dates are compared by their formatted day, so time of day is ignored. Renaming to a name
        // already on the same date is refused by addBirthday.
        if (format.format(oldDate.time) == format.format(newDate.time) && oldName == newName) return
        // Added first, so a refused name leaves the old entry in place.
        addBirthday(newDate, newName)
        removeBirthdayName(oldDate, oldName)
    }

    override suspend fun addBirthdayEvent(oldDate: Calendar, oldName: String, newDate: Calendar, newName: String) =
        editBirthday(oldDate, oldName, newDate, newName)

    override suspend fun saveBirthday(birthday: Birthday) = deleteBirthday(birthday)

    override suspend fun backupBirthdaysToCsv(folderPath: String): String = backupBirthdaysCsv(folderPath)

    override suspend fun restoreNotesFromCsv(path: String) = restoreCalendarNotes(path)

    override suspend fun restoreBirthdaysFromCsv(path: String) = restoreBirthdays(path)

    override suspend fun deleteBirthday(birthday: Birthday) {
        // A birthday whose date cannot be read returns without any change.
        val date = birthday.toCalendar() ?: return
        // The whole content is removed as one name. For a row holding several names, content that
        // matches none of them leaves the row unchanged.
        removeBirthdayName(date, birthday.content)
        notifyDataChanged()
    }

    /** Removes one name from the "§"-joined names of a date, deleting the row when none is left. */
    private suspend fun removeBirthdayName(date: Calendar, name: String) {
        // A missing row, or one with blank content, means there is nothing to remove.
        val existing = dbHelper.getBirthday(date)?.takeIf { it.content.isNotBlank() } ?: return
        val names = existing.content.split("§").toMutableList()
        // Only the first match is removed; a name not present leaves the list as it was, and the
        // row is rewritten unchanged.
        names.remove(name)
        if (names.isEmpty()) {
            dbHelper.deleteBirthdayRoom(date)
        } else {
            // Removing "Ann" from "Ann§Bob" stores "Bob".
            dbHelper.insertBirthdays(arrayListOf(Birthday(existing.dateKey, names.joinToString("§"))))
        }
        // The cache gets the result in both branches, so removing the last name writes an empty
        // content for that date.
        dbHelper.insertBirthdayCache(listOf(BirthdayCache(existing.dateKey, names.joinToString("§"))))
    }

    /**
     * Non-birthday items are kept. A birthday is kept only from the year in its key onwards: key
     * "20200512" is dropped for 2019. A key shorter than four characters, or not numeric, throws.
     */
    fun filterBirthdays(year: Int, items: List<*>): List<*> =
        items.filter { it !is Birthday || it.dateKey.substring(0, 4).toInt() <= year }

    override fun filterItems(year: Int, items: List<*>): List<*> = filterBirthdays(year, items)

    /**
     * Items are ordered by month and day. Non-birthday items sort with key "", so they come first,
     * and the stable sort keeps their relative order.
     */
    override fun arrangeItems(year: Int, items: List<*>): List<*> =
        filterBirthdays(year, items).sortedWith(compareBy { (it as? Birthday)?.dateKey?.substring(4, 8) ?: "" })

    // ---- events of the device calendars ----

    /** The device events from last year to next year; read again whenever hidden calendars or colours change. */
    override fun observeEvents(): Flow<List<NcCalendarEvent>> {
        // The three-year window is fixed when this is called, so a flow obtained in December keeps
        // the old window into the new year.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return accountCache.getEventsByRange(year - 1, year + 1)
    }

    /**
     * accountCache is cast to ThirdPartyCalendarRepository; another type throws ClassCastException
     * when the flow runs.
     */
    override fun getUpcomingCalendarEventsFlow(): Flow<List<NcCalendarEvent>> =
        observeEvents().map { app.prefs2.UpcomingCalendarEventsFilter(accountCache as app.prefs2.ThirdPartyCalendarRepository, 8)(it) }

    override fun observeEventsByDate(date: Calendar): Flow<List<NcCalendarEvent>> = accountCache.getEventsForDate(date)

    override fun observeDayEvents(date: Calendar): Flow<*> = accountCache.getEventsForDate(date)

    /**
     * monthId is yyyyMM: 202402 reads the events of 2024 and keeps the keys that start with
     * "202402". "%06d" pads shorter ids with leading zeros.
     */
    override fun observeMonthEvents(monthId: Int): Flow<*> =
        accountCache.getEventsMapByRange(monthId / 100, monthId / 100).map { events ->
            events.filterKeys { it.startsWith(String.format(Locale.US, "%06d", monthId)) }
        }

    override suspend fun saveNcCalendarAccounts(accounts: List<NcCalendarAccount>) = accountCache.saveAccounts(accounts)

    override suspend fun updateNcCalendarAccounts(accounts: List<NcCalendarAccount>) = accountCache.saveAccounts(accounts)

    /**
     * Queries the accounts once per collection; the flow does not follow later changes.
     */
    override fun getNCAccountListFlow(): Flow<List<NcCalendarAccount>> =
        flow { emit((accountCache as app.prefs2.ThirdPartyCalendarRepository).queryCalendarAccounts(context)) }

    override suspend fun syncCalendars() {
        // Drops every cached device event, then signals a change.
        accountCache.clearAllEvents()
        notifyDataChanged()
    }

    override fun getSyncState(): StateFlow<*> = syncState.asStateFlow()

    override fun getSyncStatusLabel(): Flow<*> = accountCache.getSyncStatus()

    override suspend fun getSyncStatus(): Any? = accountCache.getSyncStatus()

    override fun isSyncing(): Boolean = syncing

    override fun stopRegionalSync() {
        // Clears the flag only; a sync already running continues.
        syncing = false
    }

    /**
     * A null result from the name query becomes an empty list before the birthday flow is built.
     */
    override fun observeCalendarName(displayName: String): Flow<Pair<List<Birthday>, List<app.birthday.BirthdayListItem>>> =
        UpcomingBirthdaysFlowContinuation(dbHelper.observeBirthdaysByName(displayName).map { it.orEmpty() })

    /**
     * A profile without a name gives "".
     */
    override fun observeDisplayName(): Flow<String> = observeUserProfile().map { it.name ?: "" }

    override val preferenceStore: Gson get() = gson

    override suspend fun backupCalendarNotes(folderPath: String): String = backupCalendarNotesCsv(folderPath)

    override fun getBirthdayLabel(): String {
        // Empty without a profile or a stored birthday. The pattern comes from a string resource
        // and is formatted in the app's locale.
        val birthday = profile?.birthday ?: return ""
        return java.text.SimpleDateFormat(context.getString(com.velrobex.thailandcalendar.R.string.date_format_pattern), getLocale()).format(birthday)
    }

    override fun getSharedCalendarFlow(): Flow<Boolean?> = flow {
        emit(androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    // ---- change notifications ----

    override fun notifyDataChanged() {
        // Any observer of observeTimestamp re-reads lastUpdated after this call.
        lastUpdate.value = System.currentTimeMillis()
    }

    /** The time of the last sync (0 before any), again on each local change. */
    override fun observeTimestamp(): Flow<Long> = lastUpdate.map { preferencesHelper.lastUpdated }

    override fun observeLastUpdate(): Flow<Long> = observeTimestamp()

    override fun observeLastUpdated(): Flow<Long> = observeTimestamp()

    /**
     * Pairs the current values without waiting for either flow.
     */
    override suspend fun combineStates(first: StateFlow<*>, second: StateFlow<*>): Any? = first.value to second.value

    override fun getSavedState(): Any? = syncState.value

    override suspend fun refreshAll() {
        // Clears the parsed-year caches, so the next read of any year parses it again.
        com.velrobex.yunocalendar.data.localdata.CalCellData.clearCaches()
        notifyDataChanged()
    }

    override suspend fun refreshCache(): Any? {
        refreshAll()
        return Unit
    }

    override suspend fun clearCache() {
        // Clears the preferences cache first, then refreshes the years and signals the change.
        preferencesHelper.clearCache()
        refreshAll()
    }

    /** Puts every account setting back to its default. */
    override fun resetSettings() {
        // Launched, so the call returns before the defaults are written; the change is signalled
        // after they are.
        appScope.launch(dispatcher) {
            saveAccountSettings(AccountSettings())
            notifyDataChanged()
        }
    }

    override suspend fun saveSelectedDate(date: Calendar) {
        // The month is passed 0-based, as Calendar gives it. The day colour stored for that date
        // is read and written back with it.
        preferencesHelper.setDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
            preferencesHelper.getDayColor(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
    }

    /**
     * Reads the default preferences file, "<package name>_preferences"; a missing key gives "".
     */
    override suspend fun getPreferenceValue(key: String): String =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getString(key, "") ?: ""

    override suspend fun getDateLabel(date: Calendar): String {
        // With a Chinese language code this gives, for example, "2024年2月9日"; otherwise "9 February
        // 2024", with month names in the app's locale.
        val pattern = if (getLanguageCode().startsWith("zh")) "yyyy年M月d日" else "d MMMM yyyy"
        return SimpleDateFormat(pattern, locale).format(date.time)
    }

    override fun buildShareText(title: String, description: String, start: Calendar, end: Calendar): String {
        val format = SimpleDateFormat("d MMM yyyy HH:mm", locale)
        // A blank title or description is dropped, but the time range is always kept: "Trip" with
        // no description gives "Trip\n9 Feb 2024 10:00 - 9 Feb 2024 12:00".
        return listOf(title, description, format.format(start.time) + " - " + format.format(end.time))
            .filter { it.isNotBlank() }.joinToString("\n")
    }

    override suspend fun shareEvent(jsonEvent: String): String {
        // Malformed JSON throws from Gson. Start and end are read as epoch milliseconds, and a
        // null title or description becomes "".
        val event = gson.fromJson(jsonEvent, NcCalendarEvent::class.java)
        val start = Calendar.getInstance().apply { timeInMillis = event.startTime }
        val end = Calendar.getInstance().apply { timeInMillis = event.endTime }
        return buildShareText(event.title ?: "", event.description ?: "", start, end)
    }

    override fun getEventLogger(): Gson = gson

    override fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Checks coarse location only.
     */
    override suspend fun hasLocationPermission(): Boolean =
        context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    /** Syncs the notes and birthdays (the sync worker's run), waiting for at most ms milliseconds. */
    override suspend fun waitWithTimeout(ms: Long) {
        syncing = true
        try {
            // withTimeoutOrNull returns null on timeout without throwing, so callers cannot tell a
            // finished sync from one cut off.
            withTimeoutOrNull(ms) { withContext(dispatcher) { SyncCalendarNotesAndBirthdayWorker.sync(this@DataManagerImpl) } }
        } finally {
            // Cleared in finally, so the flag drops after a timeout or exception too.
            syncing = false
        }
    }

    // ---- airports, discoveries and other cached lists ----

    override suspend fun setDefaultAirport(airport: Airport) = preferencesHelper.setDefaultAirport(airport)

    override suspend fun getDefaultAirport(): Airport = preferencesHelper.defaultAirport

    override suspend fun getSelectedAirport(): Airport = preferencesHelper.homeAirport

    override suspend fun setSelectedAirport(airport: Airport) = preferencesHelper.saveAirport(airport)

    /** Airports whose name, city or code match, from the backend's place search. */
    override suspend fun searchAirports(searchText: String): DataResult<List<Airport>> =
        airportsOf { apiService2.searchPlace(searchText) }

    /** The airports nearest to the location, nearest first, from the backend. */
    override suspend fun searchNearbyAirports(location: Location): DataResult<List<Airport>> =
        airportsOf { apiService2.updateLocation(location) }

    @Suppress("UNCHECKED_CAST")
    private suspend fun airportsOf(call: suspend () -> ApiResponse<*>): DataResult<List<Airport>> =
        try {
            // An error response becomes MyApiException carrying its message, and a null data
            // becomes an empty list. The cast does not check element types, and any thrown
            // exception is returned as DataResult.error.
            val response = call()
            if (response.hasError()) DataResult.error(MyApiException(response.message, null))
            else DataResult.success((response.data as List<Airport>?) ?: emptyList())
        } catch (e: Exception) {
            DataResult.error(e)
        }

    override suspend fun fetchFeaturedDiscoveries(shouldRefresh: Boolean): DataResult<Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>> =
        try {
            // The bundled data is loaded when a refresh is asked for or when no categories are
            // cached yet, as on first use; the cached lists are returned either way.
            if (shouldRefresh || preferencesHelper.categories.isEmpty()) loadDiscoverData()
            DataResult.success(Triple(preferencesHelper.featuredDiscoveries, preferencesHelper.categories, preferencesHelper.discoveriesSimplified))
        } catch (e: Exception) {
            DataResult.error(e)
        }

    /** Fills the discover cache from the bundled data file "discover". */
    private suspend fun loadDiscoverData() = withContext(dispatcher) {
        val bytes = dr0.d(context, "discover")
        val data = gson.fromJson(dr0.b(bytes), DiscoverData::class.java)
        preferencesHelper.setFeaturedDiscoveries(data.featuredDiscoveries)
        preferencesHelper.setCategories(data.categories)
        preferencesHelper.setDiscoveriesSimplified(data.discoveries)
        // Each detail is saved on its own so getDiscovery can find it by id later.
        data.details.forEach { preferencesHelper.saveDiscovery(it) }
    }

    /** The discoveries with the keyword in their title. */
    override suspend fun searchDiscoveries(keyword: String): List<DiscoverySimplified> {
        // Fills the cache if it is empty. The match ignores case, and an empty keyword matches
        // every discovery.
        fetchFeaturedDiscoveries(false)
        return preferencesHelper.discoveriesSimplified.filter { it.title.contains(keyword, ignoreCase = true) }
    }

    override suspend fun getCategories(): List<Category> {
        fetchFeaturedDiscoveries(false)
        return preferencesHelper.categories
    }

    override suspend fun isDayHoliday(discoveryId: String): Boolean {
        zq0.b(context, "Discovery", "Website Click $discoveryId")
        return true
    }

    /**
     * A non-numeric id throws NumberFormatException.
     */
    override suspend fun fetchDiscovery(id: String): Any? = preferencesHelper.getDiscovery(id.toInt())

    /**
     * Reads the cache only; a discovery not cached comes back as an error result.
     */
    override suspend fun getDiscoveryDetail(discovery: DiscoverySimplified, shouldRefresh: Boolean): DataResult<Discovery> =
        preferencesHelper.getDiscovery(discovery.id.toInt())?.let { DataResult.success(it) }
            ?: DataResult.error(NoSuchElementException("Discovery ${discovery.id} is not cached"))

    /** The schedules list of the bundled data file "more_info". */
    override suspend fun getMoreInfo(): MoreInfoResult = withContext(dispatcher) {
        val bytes = dr0.d(context, "more_info")
        gson.fromJson(dr0.b(bytes), MoreInfoResult::class.java)
    }

    /**
     * The profile's referral wins; the field is the fallback.
     */
    override fun getReferral(): Referral? = profile?.referral ?: referral

    override fun isFirstLaunch(): Boolean = preferencesHelper.isFirstLaunch()

    // ---- account, profile, installation ----

    override fun getAccessToken(): String = preferencesHelper.apiHeaderValue ?: ""

    override suspend fun setUserToken(token: String) {
        // Stores the token in preferences only.
        preferencesHelper.setToken(token)
    }

    /**
     * A non-blank stored token counts as logged in.
     */
    override suspend fun isUserLoggedIn(): Boolean = getAccessToken().isNotBlank()

    /**
     * Null before the profile store first emits, or after clearUserSession.
     */
    override fun getUserProfile(): UserProfile? = profile

    override fun observeUserProfile(): Flow<UserProfile> = userProfileRepository.getUserProfileFlow().filterNotNull()

    override suspend fun saveUserProfile(userProfile: UserProfile) {
        userProfileRepository.cacheUserProfile(userProfile)
        // The field is set directly, so getUserProfile has the new profile without waiting for the
        // collector.
        profile = userProfile
    }

    override suspend fun clearUserSession() {
        // The token is cleared in preferences, the API header and the request body, and an empty
        // profile replaces the stored one.
        preferencesHelper.setToken("")
        apiService2.getApiHeader().setApiToken(null)
        apiService2.getRequestBody().requiredRequestBody.setToken(null)
        userProfileRepository.cacheUserProfile(UserProfile())
        profile = null
    }

    /**
     * Either an active purchase or a premium profile is enough.
     */
    override suspend fun isPremium(): Boolean =
        iapCachedResultRepository.hasActivePurchase() || profile?.isPremium() == true

    /** The account settings, read once (the name its callers use). */
    override suspend fun getTrialStatus(): AccountSettings = getAccountSettings()

    /** The store's default record (no installation id) stands for none saved yet. */
    override suspend fun getInstallationRecord(): InstallationRecord? =
        (installationRepository.getInstallationRecord() as InstallationRecord?)?.takeIf { it.installationId.isNotEmpty() }

    override suspend fun initializeInstallationRecord() = installationRepository.initializeInstallationRecord()

    override suspend fun saveInstallationRecord(installationRecord: InstallationRecord) =
        installationRepository.setInstallationRecord(installationRecord)

    /**
     * The device id comes first, then the installation id, else "".
     */
    override suspend fun getDeviceId(): String =
        getInstallationRecord()?.let { it.deviceId ?: it.installationId } ?: ""

    override suspend fun getAccountId(): String = getInstallationRecord()?.installationId ?: ""

    override fun setLastSyncTime(time: Long) {
        // Stored in the same preference that observeTimestamp maps to.
        preferencesHelper.setLastUpdated(time)
    }

    override suspend fun getLastSyncTime(): Long = preferencesHelper.lastUpdated

    /** True the first time it is asked, false afterwards. */
    override suspend fun consumeShowLongWeekendEvent(): Boolean {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val show = preferences.getBoolean("show_long_weekend_event", true)
        // Written as false whatever it was, so the first call ever returns true and later calls,
        // across restarts too, return false.
        preferences.edit().putBoolean("show_long_weekend_event", false).apply()
        return show
    }

    /**
     * A version that has never been checked is sent as 0.
     */
    override suspend fun getCalendarDataLabelEvent(): UpdateSettingsScreenCalendarDataLabelEvent =
        UpdateSettingsScreenCalendarDataLabelEvent(
            calendarLabelPreferences.lastCheckCalendarDataVersion ?: 0L,
            calendarLabelPreferences.cachedCloudDataVersion,
            getInstalledCalendarDataVersion(),
        )

    override fun isSameAccount(version: String?, otherVersion: String?): Boolean =
        isNewerDataVersion(version, otherVersion)

    /**
     * Strictly newer: equal versions give false.
     */
    override fun isNewerDataVersion(version: String?, installedVersion: String?): Boolean =
        compareVersions(version, installedVersion) > 0

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    private fun compareVersions(version: String?, otherVersion: String?): Int {
        // A null version becomes "", which reads as [0]; a part that is not a number also counts
        // as 0.
        val parts = version.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
        val otherParts = otherVersion.orEmpty().split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            // Parts compare as numbers: "1.10" against "1.9" compares 10 with 9 and is newer.
            // "1.2" and "1.2.0" are equal because a missing part reads as 0.
            val result = compareValues(parts.getOrElse(i) { 0 }, otherParts.getOrElse(i) { 0 })
            if (result != 0) return result
        }
        return 0
    }

    override suspend fun getCalendarDataVersion(refresh: Boolean): String {
        // When asked, the check runs first so the cached version is fresh; the version is "" when
        // none is cached.
        if (refresh) checkCalendarDataVersion(true)
        return calendarLabelPreferences.cachedCloudDataVersion ?: ""
    }

    override fun getInstalledCalendarDataVersion(): String = installedCalendarDataVersion()

    /** The settings screen's language choice: the language code that getLanguageCode and getLocale read. */
    override suspend fun setDefaultCalendar(calendarName: String) =
        calendarLabelPreferences.setPreferredLanguage(calendarName)

    /**
     * Needs a valid email pattern and a password of at least 6 characters.
     */
    override fun isValidCredential(email: String, password: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.length >= 6

    override suspend fun validateEmail(email: String): Any? = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Valid only when the token is non-blank and equals the stored one.
     */
    override suspend fun validateToken(token: String): Any? = token.isNotBlank() && token == getAccessToken()

    /** Settings' restore of the notes backup: id is the backup file's path. */
    override suspend fun dismissNotice(id: String) = restoreCalendarNotes(id)

    override suspend fun createTrialNotice(): Any? = TODO("trial notices come from the iap module, not written yet")

    override suspend fun triggerUpdateCheck(): Any? = checkCalendarDataVersion(true)

    /**
     * True when the latest calendar-data version is newer than the installed one. The remote config
     * is asked when forced or when the last check is an hour old; otherwise the cached answer is used.
     */
    suspend fun shouldUpdateCalendarData(forceCheck: Boolean): Boolean {
        // A missing last-check time reads as 0, so the first call always asks the remote config.
        val lastCheck = calendarLabelPreferences.lastCheckCalendarDataVersion ?: 0L
        // 3_600_000 ms is one hour: within an hour of the last check the cached version is
        // compared instead.
        val latest = if (forceCheck || System.currentTimeMillis() - lastCheck >= 3_600_000L) {
            checkCalendarDataVersionOnRemoteConfig(context)
        } else {
            calendarLabelPreferences.cachedCloudDataVersion
        }
        // A null latest version reads as 0, so it is never newer.
        return isNewerDataVersion(latest, installedCalendarDataVersion())
    }

    /** The version of the calendar data in use: the last one the version check unpacked, else the bundled one. */
    private fun installedCalendarDataVersion(): String =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString("installed_calendar_data_version", null)
            ?: context.getString(com.velrobex.thailandcalendar.R.string.calendar_data_version_default)

    // ---- backend ----

    override suspend fun fetchAccountSettings(): GetAccountSettingsApiResponse =
        apiService2.getAccountSettings(GetAccountSettingsRequest())

    /**
     * The settings go up together with the current language code.
     */
    override suspend fun updateAccountSettings(accountSettings: AccountSettings): ApiResponse<*> =
        apiService2.storeAccountSettings(StoreAccountSettingsRequest(accountSettings, getLanguageCode()))

    override suspend fun fetchEventCount(month: Int): DataResult<ApiResponse<*>> =
        TODO("ApiService has no event-count endpoint")

    override suspend fun requestPasswordReset(email: String): ApiResponse<*> =
        apiService2.requestPasswordReset(RequestResetPasswordRequest(email))

    override suspend fun changePassword(oldPassword: String, newPassword: String): ApiResponse<*> =
        apiService2.updatePassword(UpdatePasswordRequest(oldPassword, newPassword))

    override suspend fun resetPassword(token: String, newPassword: String): ApiResponse<*> =
        apiService2.resetPassword(ResetPasswordRequest(token, newPassword))

    override suspend fun linkEmail(email: String) = TODO("ApiService has no link-email endpoint")

    override suspend fun linkAccount(email: String, password: String): ApiResponse<*> =
        TODO("ApiService has no link-account endpoint")

    override suspend fun register(name: String, email: String, password: String): ApiResponse<*> =
        apiService2.register(RegisterRequest(name, email, password))

    /** Logs in and, on success, keeps the profile that the response carries. */
    override suspend fun login(email: String, password: String): DataResult<LoginApiResponse> =
        loginResult(true) { apiService2.loginWithEmailPassword(EmailPasswordLoginRequest(email, password)) as LoginApiResponse }

    /**
     * The third-party path runs the same post-login flow with isEmailLogin false; the response is
     * cast to LoginApiResponse.
     */
    override suspend fun loginWithToken(token: String, accountId: String): DataResult<LoginApiResponse> =
        loginResult(false) { apiService2.loginWithThirdParty(ThirdPartyLoginRequest(token, accountId)) as LoginApiResponse }

    /** Logs in and, on success, runs the post-login flow (token, profile, ads, sync). */
    private suspend fun loginResult(isEmailLogin: Boolean, call: suspend () -> LoginApiResponse): DataResult<LoginApiResponse> =
        try {
            // Exceptions from the call or from the post-login flow both become DataResult.error.
            val response = call()
            // coroutineScope returns only after every coroutine the post-login flow launches has
            // finished. A failure there turns into an error result even though the server accepted
            // the login.
            coroutineScope { PostLoginFlow(response, this@DataManagerImpl, isEmailLogin).invoke(this) }
            DataResult.success(response)
        } catch (e: Exception) {
            DataResult.error(e)
        }

    /** After a login the device's notes and birthdays sync with the account's. */
    fun syncAfterLogin() {
        // REPLACE cancels a queued or running sync of the same name and starts a new one.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "SyncCalendarNotesAndBirthdayWorker", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.from(SyncCalendarNotesAndBirthdayWorker::class.java),
        )
    }

    fun refreshAfterLogin() = notifyDataChanged()

    override suspend fun logoutRemote(): ApiResponse<*> {
        // The local session is cleared only after the server call returns; if that call throws,
        // the session stays.
        val response = apiService2.logout(LogoutRequest())
        clearUserSession()
        return response
    }

    override suspend fun sendVerificationEmail(email: String): ApiResponse<*> =
        apiService2.sendVerificationEmail(SendVerificationEmailRequest(email))

    override suspend fun updateProfile(name: String, email: String, gender: String, birthday: Date): ApiResponse<*> =
        apiService2.updateUserProfile(UpdateUserProfileRequest(UpdateUserProfile().apply {
            this.name = name
            this.birthday = birthday
        }))

    override suspend fun updateProfile(profile: UpdateUserProfile): ApiResponse<*> =
        apiService2.updateUserProfile(UpdateUserProfileRequest(profile))

    /** Keeps the signed-in user's profile; null signs the user out on this device. */
    override suspend fun updateUserProfile(userProfile: UserProfile?) {
        if (userProfile == null) clearUserSession() else saveUserProfile(userProfile)
    }

    override suspend fun verifyEmailPin(email: String, pin: String): ApiResponse<*> =
        apiService2.verifyEmailPin(VerifyEmailPinRequest(email, pin))

    /** A password reset: the PIN mailed for the reset is exchanged for a reset token first. */
    override suspend fun resetPassword(email: String, pin: String, newPassword: String): ApiResponse<*> {
        val verified = apiService2.verifyEmailPin(VerifyEmailPinRequest(email, pin))
        // The response data must be a map with a string "token"; anything else throws before a
        // reset is sent.
        val token = (verified.data as Map<*, *>)["token"] as String
        // Calls the two-argument overload with the token from the PIN check.
        return resetPassword(token, newPassword)
    }

    /** Asks for the PIN that confirms the deletion of the logged-in account. */
    override suspend fun requestAccountDeletion(): ApiResponse<*> =
        apiService2.requestAccountDeletion(RequestAccountDeletionRequest())

    /** Deletes the logged-in account with the PIN mailed for it, and signs out. */
    override suspend fun deleteAccount(pin: String): ApiResponse<*> {
        // The session is cleared once the call returns, whatever the response says; a thrown call
        // leaves it in place.
        val response = apiService2.deleteAccount(DeleteAccountRequest(pin))
        clearUserSession()
        return response
    }

    /** Applies another user's referral code; a refused code comes back as MyApiException. */
    override suspend fun applyReferralCode(code: String): ApiResponse<*> {
        val response = apiService2.applyReferralCode(ApplyReferralCodeRequest(code))
        // The response's error flag is turned into an exception here, so callers only ever receive
        // successful responses.
        if (response.hasError()) throw MyApiException(response.message, null)
        return response
    }

    override suspend fun loadLongWeekendYear(year: Int, region: Region?, isSpecial: Boolean): DataResult<com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear> =
        try {
            // A null region, or "ALL" in any case, gives the empty key; other keys are passed as
            // they are.
            val key = region?.regionKey?.takeUnless { it.equals("ALL", ignoreCase = true) } ?: ""
            val years = getLongWeekendDataForYear(year, key, isSpecial).longWeekendData
            val language = getLanguageCode()
            // Matches the app language case-insensitively, else takes the first entry. An empty
            // data list or any load failure comes back as DataResult.error.
            DataResult.success((years.firstOrNull { it.localeName.equals(language, ignoreCase = true) } ?: years.first()).data)
        } catch (e: Exception) {
            DataResult.error(e)
        }
}
