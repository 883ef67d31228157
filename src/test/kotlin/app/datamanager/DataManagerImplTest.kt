/*
 * Runs the app's own DataManagerImpl, taken from the generated component, against its bundled
 * calendar data under Robolectric. The tests check one month's day cells with holidays and lunar
 * dates. They check the monthly grid's weekday header, leading blanks, notes and birthdays in two
 * calendar styles. They check that a birthday edit which would duplicate an entry is refused. They
 * also check when a remote data version counts as newer. Before each test a
 * CalendarContractProvider is registered under the calendar authority, so code that queries the
 * system calendar has a provider to reach.
 */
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
import app.prefs2.ThirdPartyCalendarRepository
import app.prefs2.InstallationRecordRepositoryImpl
import app.prefs2.LocalDataRepositoryImpl
import app.prefs2.RegionDataRepositoryImpl
import app.prefs2.ReminderSettingsPreferencesRepositoryImpl
import app.prefs2.UserProfileDataRepositoryImpl
import app.prefs2.accountSettingsPreferencesDataStore
import app.prefs2.otherSharedPreferencesDataStore
import app.prefs2.reminderUserPreferencesDataStore
import app.renveren.RenveRenHelperImpl
import app.calendar.view.CalendarDayInfo
import app.remoteconfig.RemoteConfigClient
import app.remoteconfig.RemoteConfigProvider
import app.util.CommonUtils
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException
import com.google.gson.GsonBuilder
import android.provider.CalendarContract
import calendarprovider.CalendarContractProvider
import org.junit.Before
import org.robolectric.Robolectric
import kotlinx.coroutines.flow.first
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.installationRecordDataStore
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.userProfileDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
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

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(CalendarContractProvider::class.java, CalendarContract.AUTHORITY)
    }

    /** The DataManager that the app's component builds, as every screen gets it. */
    private fun dataManager(): DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    @Test
    fun december2026HasConstitutionDayAsPublicHolidayAndLunarDates() = runBlocking {
        // The result carries a status and data; the data holds one cell per day of the month, so
        // 31 here.
        val result = dataManager().getCalMonth(2026, 12, CommonUtils.createAllRegion())

        assertEquals(Status.SUCCESS, result.status)
        val cells = result.data!!.calCells
        assertEquals(31, cells.size)
        // single() would fail if day 10 appeared twice, which also shows the list holds no cells
        // from neighbouring months.
        val constitutionDay = cells.single { it.day == 10 }
        assertEquals(12, constitutionDay.month)
        // The day carries exactly one festival entry; it is marked public, and its labels include
        // the holiday's title.
        val holiday = constitutionDay.festDays.single()
        assertTrue(holiday.isPublicHoliday)
        assertTrue(holiday.festLabels.any { it.title == "Constitution Day" })
        // Every day must carry lunar display text, not only the holidays; the message names any
        // day that lacks it.
        cells.forEach { assertNotNull("lunar date of ${it.day}", it.chineseLunarDate?.displayText) }
    }

    @Test
    fun monthGridKeepsDatesUnderTheirWeekdayAndShowsNotesAndBirthdays() = runBlocking {
        val manager = dataManager()
        // The calendar style and the first weekday are saved in account settings before the flow
        // is read, so the grid below is built with them.
        manager.accountSettingsRepository.setCalendarStyle(1)
        manager.accountSettingsRepository.setCalendarFirstDayOfWeek(Calendar.SUNDAY)
        // The note and the birthday are saved for two January days, the birthday in an earlier
        // year. The grid must show them on the same days of the next January.
        manager.addCalendarNote(date(2027, 1, 15), "Dentist", false)
        manager.addBirthday(date(1990, 1, 20), "Somchai")

        // January 2027 starts on a Friday; with Sunday first, the five days before it are dates of
        // 2026, which the 2027 data does not hold, and must still take their places as blanks.
        val result = manager.getMonthlyCalCellFlow(2027, 1).first()
        // The first value holds the grid items; in this style each item must be a CalendarDayInfo,
        // or the cast fails the test.
        val grid = result.data!!.first.map { it as CalendarDayInfo }
        val cells = grid.map { it.cell }
        // The first seven items form the weekday header, numbered 1 to 7 from Sunday as Calendar
        // counts the days.
        assertEquals((1..7).toList(), cells.take(7).map { it.dayOfWeek })
        assertTrue(cells.subList(7, 12).all { it.type == CalCell.VIEW_TYPE_EMPTY })
        // Index 12 is 7 header cells plus 5 blanks, which puts the 1st in the Friday column.
        assertEquals(1, cells[12].day)
        assertEquals(Calendar.FRIDAY, cells[12].dayOfWeek)
        // The item count is padded to whole weeks: 7 header cells, 5 blanks and 31 days make 43,
        // so the row holding the 31st needs further cells.
        assertEquals(0, grid.size % 7)
        // In this style the note's content is shown as the day's lunarText.
        assertEquals("Dentist", grid.single { it.cell.day == 15 && it.cell.month == 1 }.lunarText)
        assertEquals(listOf("Somchai"), grid.single { it.cell.day == 20 && it.cell.month == 1 }.birthdays.map { it.content })
    }

    @Test
    fun weekNumberStyleGivesOneLabelPerRowOfDates() = runBlocking {
        val manager = dataManager()
        // With the week-number style, the flow's second value holds one label per row of dates.
        manager.accountSettingsRepository.setCalendarStyle(2)
        manager.accountSettingsRepository.setCalendarFirstDayOfWeek(Calendar.SUNDAY)

        // December 2026 runs from Tuesday the 1st to Thursday the 31st: five rows, Sunday first.
        val (items, weekLabels) = manager.getMonthlyCalCellFlow(2026, 12).first().data!!
        val cells = items.map { it.cell }
        // The header takes 7 cells and five rows of 7 take 35. Those 35 are 2 blanks for Sunday
        // and Monday, 31 days, and 2 cells after the Thursday 31st.
        assertEquals(7 + 5 * 7, cells.size)
        assertTrue(cells.subList(7, 9).all { it.type == CalCell.VIEW_TYPE_EMPTY })
        assertEquals(1, cells[9].day)
        // The fifth row starts at index 7 + 4 × 7 = 35, and Thursday is column 4, so the 31st sits
        // at index 39.
        assertEquals(31, cells[7 + 4 * 7 + 4].day)
        assertEquals(5, weekLabels.size)
        // The first row's label is its week number, 49 for the row that holds the 1st.
        assertEquals("49", weekLabels.first())
    }

    @Test
    fun aNameAlreadyOnTheDateIsRefusedAndTheEditKeepsTheOldEntry() = runBlocking {
        val manager = dataManager()
        // Two entries share a name on different dates, so moving the first onto the second's date
        // would duplicate that entry.
        manager.addBirthday(date(1990, 3, 5), "Anong")
        manager.addBirthday(date(1985, 7, 9), "Anong")

        // runCatching keeps the thrown exception, so the test can check its type and then check
        // that nothing changed.
        val refused = runCatching { manager.editBirthday(date(1990, 3, 5), "Anong", date(1985, 7, 9), "Anong") }

        assertTrue(refused.exceptionOrNull() is AddEditBirthdayException)
        // Birthdays are found by month and day, so a later year's date still finds the 1990 entry
        // in place.
        assertEquals(listOf("Anong"), manager.getBirthdays(date(2027, 3, 5)).map { it.content })
        // Moving the entry to a date where no other entry has that name succeeds, and the old date
        // then finds nothing.
        manager.editBirthday(date(1990, 3, 5), "Anong", date(1990, 3, 6), "Anong")
        assertTrue(manager.getBirthdays(date(2027, 3, 5)).isEmpty())
        assertEquals(listOf("Anong"), manager.getBirthdays(date(2027, 3, 6)).map { it.content })
    }

    @Test
    fun calendarDataUpdateIsDueOnlyWhenTheRemoteVersionIsNewer() = runBlocking {
        val manager = dataManager()
        // A var captured by the client below, so reassigning it later changes what the client
        // returns.
        var remoteVersion: String? = "1.1"
        // The remote config client is a test double: the app's client is not written yet.
        RemoteConfigProvider.client = object : RemoteConfigClient {
            // Only the calendar_data_version key has a value; every other key reads as null.
            override fun getString(key: String): String? = remoteVersion.takeIf { key == "calendar_data_version" }
            override fun fetch(key: String, callback: RemoteConfigProvider.FetchCallback) = Unit
            override suspend fun fetchOnce(key: String): Long? = null
        }

        // With 1.1 as the remote value an update is reported as due, and the version read
        // afterwards is the remote 1.1.
        assertTrue(manager.checkCalendarDataVersion(true))
        assertEquals("1.1", manager.getCalendarDataVersion(false))
        // A string of one space, not null, so this checks the blank case rather than a missing
        // value.
        remoteVersion = " "
        // A blank remote value falls back to the bundled version, which is not newer.
        assertTrue(!manager.checkCalendarDataVersion(true))
    }

    @Test
    fun dataVersionsCompareByNumberNotByText() {
        val manager = dataManager()
        // Parts are compared as numbers: 10 beats 9 in the second part, even though "1.10" sorts
        // before "1.9" as text.
        assertTrue(manager.isNewerDataVersion("1.10", "1.9"))
        assertTrue(!manager.isNewerDataVersion("1.9", "1.10"))
        // A text comparison would rank "2.0" above "2", but here it does not count as newer.
        assertTrue(!manager.isNewerDataVersion("2.0", "2"))
    }

    /**
     * month is 1-based and is shifted to Calendar's 0-based month. clear() zeroes the time fields,
     * so each date stands at midnight.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
        Calendar.getInstance().apply {
            clear()
            set(year, month - 1, day)
        }
}
