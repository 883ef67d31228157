package app.datamanager

import android.location.Location
import app.base.BaseHelper
import app.calendar.dbhelper.CalendarDbHelper
import app.renveren.RenveRenHelper
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenCalendarDataLabelEvent
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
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
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.MyApiException
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.google.gson.Gson
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Extends BaseHelper, CalendarDbHelper and RenveRenHelper, so any DataManager can be passed wherever
 * one of those helpers is expected.
 */
interface DataManager : BaseHelper, CalendarDbHelper, RenveRenHelper {
    suspend fun clearUserSession()
    suspend fun saveUserProfile(userProfile: UserProfile)
    fun setLastSyncTime(time: Long)
    fun getImageBaseUrl(): String
    suspend fun fetchAccountSettings(): GetAccountSettingsApiResponse
    suspend fun combineStates(first: StateFlow<*>, second: StateFlow<*>): Any?
    fun observeTimestamp(): Flow<Long>
    fun getMonthlyCalCellFlow(year: Int, month: Int): Flow<*>
    suspend fun hasLocationPermission(): Boolean
    suspend fun getCalCell(date: Calendar): CalCell
    suspend fun fetchEventCount(month: Int): DataResult<ApiResponse<*>>
    fun observeCalendarNote(date: Calendar): Flow<CalendarNotes2>
    suspend fun deleteBirthday(birthday: Birthday)
    suspend fun setDefaultCalendar(calendarName: String)
    suspend fun saveSelectedDate(date: Calendar)
    suspend fun requestPasswordReset(email: String): ApiResponse<*>
    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResponse<*>
    fun getWeekNumber(year: Int, month: Int, day: Int): Int
    suspend fun linkEmail(email: String)
    fun isValidCredential(email: String, password: String): Boolean
    suspend fun addCalendarNote(date: Calendar, note: String, flag: Boolean)
    fun getReferral(): Referral?

    /** True only the first time it is asked (the preference store's first-launch flag). */
    fun isFirstLaunch(): Boolean
    fun resetSettings()
    fun filterItems(year: Int, items: List<*>): List<*>
    suspend fun register(name: String, email: String, password: String): ApiResponse<*>
    suspend fun getLastSyncTime(): Long
    suspend fun updateReminders(enabled: Boolean): Any?
    suspend fun getBirthdays(date: Calendar): List<Birthday>
    suspend fun refreshAll()
    suspend fun getCalendarDataLabelEvent(): UpdateSettingsScreenCalendarDataLabelEvent
    suspend fun setDefaultAirport(airport: Airport)
    suspend fun searchDiscoveries(keyword: String): List<DiscoverySimplified>
    suspend fun isPremium(): Boolean
    suspend fun linkAccount(email: String, password: String): ApiResponse<*>

    @Throws(AddEditBirthdayException::class)
    suspend fun editBirthday(oldDate: Calendar, oldName: String, newDate: Calendar, newName: String)
    fun setShowLunarCalendar(show: Boolean): Unit?
    suspend fun getDefaultAirport(): Airport
    suspend fun getYunoLunar(date: Calendar, refresh: Boolean): YunoLunar
    suspend fun updateUserProfile(userProfile: UserProfile?)
    suspend fun applyReferralCode(code: String): ApiResponse<*>
    suspend fun verifyEmailPin(email: String, pin: String): ApiResponse<*>
    suspend fun resetPassword(email: String, pin: String, newPassword: String): ApiResponse<*>
    suspend fun requestAccountDeletion(): ApiResponse<*>
    suspend fun deleteAccount(pin: String): ApiResponse<*>
    fun getSyncState(): StateFlow<*>
    suspend fun getDateLabel(date: Calendar): String
    suspend fun isUserLoggedIn(): Boolean
    suspend fun loadUserSettings(): ReminderSettingsPreferences
    suspend fun searchAirports(searchText: String): DataResult<List<Airport>>
    suspend fun getCurrentRegion(): Region
    fun notifyDataChanged()
    suspend fun getSelectedAirport(): Airport
    suspend fun fetchFeaturedDiscoveries(shouldRefresh: Boolean): DataResult<Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>>
    suspend fun fetchDiscovery(id: String): Any?
    suspend fun getCategories(): List<Category>
    /** Records a click on the web page link of a discovery; true once it is recorded. */
    suspend fun isDayHoliday(discoveryId: String): Boolean
    suspend fun getPreferenceValue(key: String): String
    suspend fun searchNearbyAirports(location: Location): DataResult<List<Airport>>
    suspend fun updateCalendarNote(date: Calendar, note: String, flag: Boolean)
    fun observeDayEvents(date: Calendar): Flow<*>
    suspend fun sendVerificationEmail(email: String): ApiResponse<*>
    suspend fun getCalendarNote(date: Calendar): CalendarNotes2
    suspend fun setUserToken(token: String)
    suspend fun getFestivals(): List<CalvoRio>
    suspend fun getAccountId(): String
    fun getAccountSettingsFlow(): Flow<AccountSettings>
    fun isOnline(): Boolean
    suspend fun refreshCache(): Any?
    override suspend fun getSolarTerms(year: Int): List<SolarTerm>
    suspend fun dismissNotice(id: String)
    fun observeMonthEvents(monthId: Int): Flow<*>
    suspend fun getChineseZodiacMonth(year: Int, month: Int): ChineseZodiacMonth
    suspend fun getTrialStatus(): AccountSettings
    suspend fun getInstallationRecord(): InstallationRecord?
    suspend fun initializeInstallationRecord()
    /** The birthdays whose names hold the text: the upcoming group and all list rows. */
    fun observeCalendarName(displayName: String): Flow<Pair<List<Birthday>, List<app.birthday.BirthdayListItem>>>
    suspend fun saveInstallationRecord(installationRecord: InstallationRecord)
    suspend fun clearCache()

    /**
     * Same contract as editBirthday: AddEditBirthdayException is declared for Java callers, and
     * Kotlin callers are not forced to catch it.
     */
    @Throws(AddEditBirthdayException::class)
    suspend fun addBirthday(date: Calendar, name: String)
    suspend fun getSyncStatus(): Any?

    @Throws(InterruptedException::class)
    suspend fun loadYear(year: Int): Any?
    fun arrangeItems(year: Int, items: List<*>): List<*>
    fun getRegionFlow(): Flow<Region>
    suspend fun validateToken(token: String): Any?
    suspend fun setRegion(region: Region)
    suspend fun createTrialNotice(): Any?
    fun isSyncing(): Boolean
    fun stopRegionalSync()
    suspend fun consumeShowLongWeekendEvent(): Boolean
    suspend fun getMoreInfo(): MoreInfoResult
    fun observeLastUpdate(): Flow<Long>

    /**
     * Declares the I/O, authorisation and API exceptions for Java callers. Kotlin does not force
     * callers to catch any of the three.
     */
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun waitWithTimeout(ms: Long)
    suspend fun saveNcCalendarAccounts(accounts: List<NcCalendarAccount>)
    suspend fun getAvailableYears(): List<Int>
    fun observeCalendarNotes(keyword: String): Flow<List<CalendarNotes2>>
    suspend fun updateNcCalendarAccounts(accounts: List<NcCalendarAccount>)
    suspend fun updateAccountSettings(accountSettings: AccountSettings): ApiResponse<*>
    suspend fun login(email: String, password: String): DataResult<LoginApiResponse>
    fun observeEvents(): Flow<List<NcCalendarEvent>>
    /** The device calendars' events that have not ended yet, for the home card. */
    fun getUpcomingCalendarEventsFlow(): Flow<List<NcCalendarEvent>>
    suspend fun updateProfile(name: String, email: String, gender: String, birthday: Date): ApiResponse<*>
    suspend fun updateProfile(profile: com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile): ApiResponse<*>
    suspend fun getCalMonth(year: Int, month: Int, region: Region): DataResult<CalMonth>
    /** The month grid (see getMonthlyCalCellFlow) of the year and month (1-based) flows, again on each change. */
    fun getCalendarMonthFlow(year: Flow<Int>, month: Flow<Int>): Flow<DataResult<Pair<List<app.calendar.view.CalendarDayInfo>, List<Any>>>>
    /** The day of the month grid of a date, with its holiday, notes, birthdays and events; null when it has no data. */
    fun observeCalendarDayInfo(date: Calendar): Flow<app.calendar.view.CalendarDayInfo?>
    /** The principal moon phase on the date as "<icon name>   <label>" (e.g. "MoonFull   Full moon"); null on other days. */
    suspend fun getMoonPhase(date: Calendar): String?
    /** The long weekends of a year, those with a day of leave when isDoubleFestivity, as month pane state. */
    fun getLongWeekendUiStateFlow(year: Int, region: Region, isDoubleFestivity: Boolean): Flow<com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp.CalendarMonthUiState>
    /** The festival days of this year in the region that are public holidays. */
    suspend fun getHolidays(region: Region): List<CalvoRio>
    /** The festival days of this year in the region that are not public holidays. */
    suspend fun getObservances(region: Region): List<CalvoRio>
    /** The days of this year in the region that are school holidays. */
    suspend fun getSchoolHolidays(region: Region): List<CalCell>
    /** The long weekends of this year in the region. */
    suspend fun getLongWeekends(region: Region): List<com.velrobex.calendardatamodel.model.longweekend.LongWeekend>
    /** The device calendars (first: whether they may be read), read again on each change. */
    fun observeCalendars(hasPermission: Boolean): Flow<Pair<Boolean, DataResult<List<NcCalendarAccount>>>>
    /** Whether the home screen should ask for the calendar permission: it is not granted yet. */
    fun shouldShowCalendarPermissionPrompt(): Boolean
    /** Whether the app may post notifications. */
    fun getNotificationsEnabled(): StateFlow<Boolean>
    /** The first count discoveries running now. */
    fun getCurrentDeals(count: Int, discoveries: List<DiscoverySimplified>): List<DiscoverySimplified>
    /** The first count discoveries that start later, soonest first. */
    fun getUpcomingDeals(count: Int, discoveries: List<DiscoverySimplified>): List<DiscoverySimplified>
    suspend fun syncCalendars()
    suspend fun triggerUpdateCheck(): Any?
    suspend fun isYearAvailable(year: Int): Boolean
    fun getNCAccountListFlow(): Flow<List<NcCalendarAccount>>
    suspend fun resetPassword(token: String, newPassword: String): ApiResponse<*>
    suspend fun getTimeFormat(is24h: Boolean): String
    fun observeUserProfile(): Flow<UserProfile>
    suspend fun getDeviceId(): String
    suspend fun setSelectedAirport(airport: Airport)
    fun getEventLogger(): Gson
    fun setReminderEnabled(enabled: Boolean)
    suspend fun logoutRemote(): ApiResponse<*>
    suspend fun validateEmail(email: String): Any?

    @Throws(InterruptedException::class)
    suspend fun reloadYear(year: Int): Any?
    suspend fun fetchYearData(year: Int, key: String, refresh: Boolean): Any?
    suspend fun saveAccountSettings(accountSettings: AccountSettings)
    fun getSyncStatusLabel(): Flow<*>
    fun observeReminderSettings(): Flow<ReminderSettingsPreferences>
    suspend fun shareEvent(jsonEvent: String): String
    fun observeEventsByDate(date: Calendar): Flow<List<NcCalendarEvent>>
    fun observeDisplayName(): Flow<String>
    /** Whether the app may post notifications (reminders need it); null while unknown. */
    fun getSharedCalendarFlow(): Flow<Boolean?>
    /** The Gson that turns stored settings into JSON. */
    val preferenceStore: com.google.gson.Gson
    /** Writes every note to a CSV file (id,notes) in folderPath; returns the file's path. */
    suspend fun backupCalendarNotes(folderPath: String): String
    /** The user's birthday as the settings screen shows it ("" when none is set). */
    fun getBirthdayLabel(): String
    suspend fun loginWithToken(token: String, accountId: String): DataResult<LoginApiResponse>
    suspend fun deleteCalendarNote(date: Calendar): Any?

    @Throws(InterruptedException::class)
    suspend fun awaitYear(year: Int): Any?
    fun buildShareText(title: String, description: String, start: Calendar, end: Calendar): String
    suspend fun getDiscoveryDetail(discovery: DiscoverySimplified, shouldRefresh: Boolean): DataResult<Discovery>
    fun getSavedState(): Any?

    // Members its callers use beside the ones above.

    /** Stores the note of a date, with its reminder switched on or off. */
    suspend fun addHolidayEvent(date: Calendar, notes: String, reminderEnabled: Boolean)

    /** Changes the reminder of the note of a date, keeping (or replacing) its text. */
    suspend fun updateEventTitle(date: Calendar, notes: String?, reminderEnabled: Boolean)

    /** Switches the reminder of a note on or off; same as updateEventTitle. */
    suspend fun updateNoteReminder(date: Calendar, notes: String?, reminderEnabled: Boolean)

    /** The zodiac month of a month (1-based), or null when the data has none. */
    suspend fun getZodiacMonth(year: Int, month: Int): ChineseZodiacMonth?

    /** Stores the chosen theme. */
    suspend fun saveToken(theme: String)

    /** The latest calendar-data version known; refresh asks again before answering. */
    suspend fun getCalendarDataVersion(refresh: Boolean): String

    /** The notes screen's years: those of the calendar data and those holding notes, ascending. */
    suspend fun getNoteYears(): List<Int>

    /** The account settings, read once. */
    suspend fun getAccountSettings(): AccountSettings

    /** The days before a note on which its reminder comes, as text. */
    suspend fun getReminderDaysSummary(): String

    /** The time of day of the reminders, as text. */
    suspend fun getNotesReminderSummary(): String

    /** Moves a name from one birthday date to another (the edit screen's save). */
    @Throws(AddEditBirthdayException::class)
    suspend fun addBirthdayEvent(oldDate: Calendar, oldName: String, newDate: Calendar, newName: String)

    /** Removes one birthday name from its date (the delete action's call). */
    suspend fun saveBirthday(birthday: Birthday)

    /** Backs up all birthdays as CSV (id,content) into the folder; answers the file's path. */
    suspend fun backupBirthdaysToCsv(folderPath: String): String

    /** Reads a CSV backup of notes back into the notes store. */
    suspend fun restoreNotesFromCsv(path: String)

    /** Reads a CSV backup of birthdays back into the birthday store. */
    suspend fun restoreBirthdaysFromCsv(path: String)

    // Declares the same three exceptions as waitWithTimeout, because this only delegates to it
    // and adds no handling of its own. A member (not an extension in a helper object), so callers
    // reach it on any DataManager without an import.
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun waitWithDefaultTimeout() {
        // The default timeout is 10000 ms, which is 10 seconds.
        waitWithTimeout(10000L)
    }

    /** The long weekends (normal or special) of a year in the app's language; a region of "ALL" or null reads the national file. */
    suspend fun loadLongWeekendYear(year: Int, region: Region?, isSpecial: Boolean): DataResult<com.velrobex.calendardatamodel.model.longweekend.LongWeekendYear>
}
