package app.prefs2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.calendar2u.data.NcCalendarReader
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import java.io.IOException
import java.lang.reflect.Type
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/** The stored colour per device calendar, keyed by "<account name>_<calendar id>". */
val ACCOUNT_COLOR_MAP_KEY = PrefKeys.userColorMapKey

private val QUERY_TIME_KEY = longPreferencesKey("LAST_CALENDAR_EVENT_LIST_QUERY_TIMESTAMP")

/**
 * The device calendars and their events (CalendarContract, read through NcCalendarReader). The
 * user's choices live in the settings store: which calendars are hidden and the colour chosen per
 * calendar, both keyed by "<account name>_<calendar id>". Without READ_CALENDAR there are no
 * calendars and no events.
 */
class ThirdPartyCalendarRepository(
    val context: Context,
    val json: Gson,
    val preferencesStore: DataStore<Preferences>
) : CalendarEventRepository {

    val mapSerializer: Type = object : TypeToken<Map<String, Int>>() {}.type

    private val settings: Flow<Preferences> = preferencesStore.data.catch { exception ->
        if (exception is IOException) emit(emptyPreferences()) else throw exception
    }

    /**
     * The store's changes that call for a new read. The query time a read stores counts only as set
     * or cleared (a sync clears it), so a read does not start the next one.
     */
    private val changes: Flow<Preferences> = settings.distinctUntilChanged { old, new ->
        old.asMap() - QUERY_TIME_KEY == new.asMap() - QUERY_TIME_KEY && (old[QUERY_TIME_KEY] == null) == (new[QUERY_TIME_KEY] == null)
    }

    val colorMapFlow: Flow<Map<String, Int>> = settings.map { preferences ->
        preferences[ACCOUNT_COLOR_MAP_KEY]?.toUserColorMap() ?: emptyMap()
    }

    private val events = MutableStateFlow<List<NcCalendarEvent>>(emptyList())
    private val lastQueryTime = MutableStateFlow<Long?>(null)
    private val lastNoteSync = MutableStateFlow<Long?>(null)

    private fun NcCalendarAccount.globalId() = accountName + "_" + calendarId

    private fun canRead() = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
        PackageManager.PERMISSION_GRANTED

    /** The device calendars with the user's hidden flags and colours applied. */
    fun queryCalendarAccounts(context: Context): List<NcCalendarAccount> {
        if (!canRead()) return emptyList()
        val preferences = runBlocking { settings.first() }
        val hidden = preferences[PrefKeys.unselectedAccountsKey]?.toUserUnselectedCalendarAccountsSet() ?: emptySet()
        val colors = preferences[ACCOUNT_COLOR_MAP_KEY]?.toUserColorMap() ?: emptyMap()
        return NcCalendarReader.queryCalendarAccounts(context).onEach { account ->
            account.selected = account.globalId() !in hidden
            colors[account.globalId()]?.let { account.displayColor = it }
        }
    }

    fun queryEvents(context: Context, begin: Calendar, end: Calendar, accounts: List<NcCalendarAccount>): List<NcCalendarEvent> =
        if (canRead()) NcCalendarReader.queryEvents(context, begin, end, accounts) else emptyList()

    fun queryNcCalendarEvents(context: Context, begin: Calendar, end: Calendar, accounts: List<NcCalendarAccount>): List<NcCalendarEvent> =
        queryEvents(context, begin, end, accounts)

    private suspend fun load(begin: Calendar, end: Calendar): List<NcCalendarEvent> {
        val loaded = queryEvents(context, begin, end, queryCalendarAccounts(context))
        events.value = loaded
        val now = System.currentTimeMillis()
        preferencesStore.edit { EventQueryTimestampSetter(this, now)(it) }
        lastQueryTime.value = now
        return loaded
    }

    private fun dayStart(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }

    override fun getEventsForDate(date: Calendar): Flow<List<NcCalendarEvent>> = changes.map {
        val begin = dayStart(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        val end = (begin.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        load(begin, end)
    }.flowOn(Dispatchers.IO)

    override fun getEventsByRange(startYear: Int, endYear: Int): Flow<List<NcCalendarEvent>> = changes.map {
        load(dayStart(startYear, Calendar.JANUARY, 1), dayStart(endYear + 1, Calendar.JANUARY, 1))
    }.flowOn(Dispatchers.IO)

    /** Events of the years grouped by their "date" key. */
    override fun getEventsMapByRange(startYear: Int, endYear: Int): Flow<Map<String, List<NcCalendarEvent>>> =
        getEventsByRange(startYear, endYear).map { list -> list.groupBy { it.date } }

    /** The events of the last query. */
    override fun getAllEvents(): Flow<List<NcCalendarEvent>> = events

    override fun getEventsState(): StateFlow<List<NcCalendarEvent>> = events.asStateFlow()

    /** When the device calendar was last read; null before the first read. */
    override fun getSyncStatus(): StateFlow<Long?> = lastQueryTime.asStateFlow()

    /** When notes were last synced, as the settings store last reported it. */
    override fun getNoteSyncStatus(): StateFlow<Long?> {
        lastNoteSync.value = runBlocking { settings.first()[PrefKeys.LAST_NOTE_SYNC] }
        return lastNoteSync.asStateFlow()
    }

    /** Stores which calendars are hidden and the colour of each. */
    override suspend fun saveAccounts(accounts: List<NcCalendarAccount>) {
        val hidden = accounts.filter { !it.selected }.map { it.globalId() }
        preferencesStore.edit { SetUnselectedAccountsSuspend(json.toJson(hidden))(it) }
        SetAccountColorsContinuation(this, accounts)()
    }

    override fun updateAccounts(accounts: List<NcCalendarAccount>) {
        runBlocking { saveAccounts(accounts) }
    }

    override suspend fun clearAllEvents() {
        events.value = emptyList()
        lastQueryTime.value = null
        preferencesStore.edit { it.remove(longPreferencesKey("LAST_CALENDAR_EVENT_LIST_QUERY_TIMESTAMP")) }
    }
}
