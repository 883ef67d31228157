package app.datamanager

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import ads.AdsRepository
import ads.adsSettingsDataStore
import app.calendar.dbhelper.RoomDbHelperImpl
import app.download.FirebaseFileDownloader
import app.download.SolarTermsRemoteSource
import app.iap.IapCachedResultRepository
import app.iap.iapCachedResultDataStore
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody
import app.network.ApiServiceImpl
import app.prefs2.AccountSettingsRepositoryImpl
import app.prefs2.CalendarEventRepository
import app.prefs2.InstallationRecordRepositoryImpl
import app.prefs2.LocalDataRepositoryImpl
import app.prefs2.RegionDataRepository
import app.prefs2.ReminderSettingsPreferencesRepositoryImpl
import app.prefs2.UserProfileDataRepositoryImpl
import app.prefs2.accountSettingsPreferencesDataStore
import app.prefs2.otherSharedPreferencesDataStore
import app.prefs2.reminderUserPreferencesDataStore
import app.renveren.RenveRenHelperImpl
import app.util.CommonUtils
import com.google.gson.GsonBuilder
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.installationRecordDataStore
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.userProfileDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DataManagerImplTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The device-calendar repository (ThirdPartyCalendarRepository) and the region store are not in
     * the build yet; these two test stand-ins answer what the month grid reads from them.
     */
    private val noDeviceEvents = object : CalendarEventRepository {
        override fun getEventsForDate(date: Calendar): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
        override fun getEventsByRange(startYear: Int, endYear: Int): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
        override fun getEventsMapByRange(startYear: Int, endYear: Int): Flow<Map<String, List<NcCalendarEvent>>> = flowOf(emptyMap())
        override fun getAllEvents(): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
        override fun getEventsState(): StateFlow<*> = TODO()
        override fun getSyncStatus(): StateFlow<*> = kotlinx.coroutines.flow.MutableStateFlow(null)
        override fun getNoteSyncStatus(): StateFlow<*> = kotlinx.coroutines.flow.MutableStateFlow(null)
        override suspend fun saveAccounts(accounts: List<NcCalendarAccount>) = Unit
        override fun updateAccounts(accounts: List<NcCalendarAccount>) = Unit
        override suspend fun clearAllEvents() = Unit
    }
    private val allRegions = object : RegionDataRepository {
        override fun getRegionFlow(): Flow<Region> = flowOf(CommonUtils.createAllRegion())
        override fun getRegion(): Any = CommonUtils.createAllRegion()
        override suspend fun updateRegion(region: Region) = Unit
    }

    /** Built with the arguments AppComponent passes (case 12), in its order. */
    private fun dataManager(): DataManagerImpl {
        val gson = GsonBuilder().create()
        val database = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java).build()
        val preferencesHelper = PreferencesHelperImpl(context, gson)
        return DataManagerImpl(
            context,
            GlobalScope,
            RoomDbHelperImpl(context, database),
            preferencesHelper,
            gson,
            RenveRenHelperImpl(context, gson),
            FirebaseFileDownloader(context),
            SolarTermsRemoteSource(context),
            ApiServiceImpl(
                context,
                ApiHeader(preferencesHelper.apiHeaderValue),
                ApiRequestBody(ApiRequestBody.RequiredRequestBody("installation-1", null)),
                ApiEndpointHelper("https://backend.example", "thailand-general-be"),
            ),
            AccountSettingsRepositoryImpl(context, context.accountSettingsPreferencesDataStore),
            ReminderSettingsPreferencesRepositoryImpl(context, context.reminderUserPreferencesDataStore),
            noDeviceEvents,
            allRegions,
            LocalDataRepositoryImpl(context, context.otherSharedPreferencesDataStore),
            UserProfileDataRepositoryImpl(context.userProfileDataStore, context.otherSharedPreferencesDataStore),
            InstallationRecordRepositoryImpl(context, context.installationRecordDataStore),
            AdsRepository(context.adsSettingsDataStore),
            IapCachedResultRepository(context.iapCachedResultDataStore),
        )
    }

    @Test
    fun december2026HasConstitutionDayAsPublicHolidayAndLunarDates() = runBlocking {
        val result = dataManager().getCalMonth(2026, 12, CommonUtils.createAllRegion())

        assertEquals(Status.SUCCESS, result.status)
        val cells = result.data!!.calCells
        assertEquals(31, cells.size)
        val constitutionDay = cells.single { it.day == 10 }
        assertEquals(12, constitutionDay.month)
        val holiday = constitutionDay.festDays.single()
        assertTrue(holiday.isPublicHoliday)
        assertTrue(holiday.festLabels.any { it.title == "Constitution Day" })
        cells.forEach { assertNotNull("lunar date of ${it.day}", it.chineseLunarDate?.displayText) }
    }

    @Test
    fun monthGridStartsWithWeekdayLabelsAndKeepsDatesUnderTheirWeekday() = runBlocking {
        // January 2027 starts on a Friday; with Sunday first the five days before it are dates of
        // 2026, which the 2027 data does not hold, and must still take their places as blanks.
        val settings = AccountSettings().apply { calendarFirstDayOfWeek = Calendar.SUNDAY }
        val manager = dataManager()
        val grid = MonthlyCalCellLabelLambda(2027, 1, manager)(
            emptyMap(), CommonUtils.createAllRegion(), settings, emptyMap(), emptyMap(),
        ).data!!.first as List<*>

        val cells = grid.map { (it as app.calendar.view.CalendarDayInfo).cell }
        assertEquals((1..7).toList(), cells.take(7).map { it.dayOfWeek })
        assertTrue(cells.subList(7, 12).all { it.type == CalCell.VIEW_TYPE_EMPTY })
        val firstOfJanuary = cells[12]
        assertEquals(1, firstOfJanuary.day)
        assertEquals(Calendar.FRIDAY, firstOfJanuary.dayOfWeek)
        assertEquals(0, grid.size % 7)
    }
}
