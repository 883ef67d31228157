package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.datamanager.DataManagerImpl
import backend.BackendServer
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyEmailPinRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/** The workers that talk to the backend, against the in-memory backend stand-in on localhost. */
@RunWith(RobolectricTestRunner::class)
class BackendWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        // Port 0 asks for any free port; backend.url is read after start() and published before
        // any data manager is built in the test.
        backend = BackendServer(0)
        backend.start()
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests in the same JVM from aiming at a server that is
        // gone.
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    /** A device on which Somchai has registered and logged in. */
    private fun loggedInDevice(): DataManagerImpl = runBlocking {
        val signup = jobDataManager(context)
        signup.apiService2.register(RegisterRequest("Somchai", "somchai@example.com", "secret1"))
        signup.apiService2.verifyEmailPin(VerifyEmailPinRequest("somchai@example.com", backend.pinFor("somchai@example.com")))
        // The token comes from a separate HTTP login and is stored in preferences, so the data
        // manager built next starts out logged in.
        val token = sessionToken("somchai@example.com", "secret1")
        PreferencesHelperImpl(context, GsonBuilder().create()).setToken(token)
        jobDataManager(context)
    }

    /** The session token that a login answers with (the cached profile model does not keep it). */
    private fun sessionToken(email: String, password: String): String {
        // Posts the credentials as JSON to the login path under the thailand-general-be prefix and
        // reads data.token from the answer.
        val connection = URL(backend.url + "/thailand-general-be/auth/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("{\"email\":\"$email\",\"password\":\"$password\"}".toByteArray()) }
        // HttpURLConnection throws on an error status here, so a failed login fails the test at
        // this point, not later in the worker.
        val answer = connection.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()) }
        return answer.asJsonObject.getAsJsonObject("data").get("token").asString
    }

    @Test
    fun profileOfTheLoggedInUserIsDownloaded() = runBlocking {
        val device = loggedInDevice()

        // On success the downloaded profile is in the local profile repository, and the flow's
        // first value shows its name.
        assertEquals(ListenableWorker.Result.success(), runWorker<CheckAndDownloadUserProfileWorker>(context, device))

        assertEquals("Somchai", device.userProfileRepository.getUserProfileFlow().first()?.name)
    }

    @Test
    fun accountSettingsOfThisDeviceAreStoredOnTheBackend() = runBlocking {
        val device = loggedInDevice()
        // Settings are first saved only on this device; the worker must upload them, and
        // fetchAccountSettings reads them back from the server to prove it.
        device.saveAccountSettings(AccountSettings().apply { calendarFirstDayOfWeek = Calendar.MONDAY })

        assertEquals(ListenableWorker.Result.success(), runWorker<CheckAndUploadAccountSettingsWorker>(context, device))

        assertEquals(Calendar.MONDAY, device.fetchAccountSettings().data.calendarFirstDayOfWeek)
    }

    @Test
    fun notesAndBirthdaysWaitingOnOneDeviceReachAnotherThroughSync() = runBlocking {
        val first = loggedInDevice()
        // set() changes only the year, month and day, so the note is keyed 20261224 whatever the
        // time of day.
        first.addCalendarNote(Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 24) }, "Party", true)
        first.addBirthday(Calendar.getInstance().apply { set(1990, Calendar.MARCH, 15) }, "Ann")

        assertEquals(ListenableWorker.Result.success(), runWorker<SyncCalendarNotesAndBirthdayWorker>(context, first))
        // Success must also empty both upload caches: notes and birthdays waiting on the first
        // device are cleared once sent.
        assertTrue(first.getAllBirthdayCaches().isEmpty() && first.getNotesUploadCache().isEmpty())

        // A second data manager gets a fresh in-memory database but the same context and stored
        // token: the same account on a device with no local notes.
        val second = jobDataManager(context)
        runWorker<SyncCalendarNotesAndBirthdayWorker>(context, second)

        // The note comes back keyed by its yyyyMMdd date with its text and reminder flag intact,
        // and the birthday is keyed 19900315.
        val note = second.getAllCalendarNotesRoom().single()
        assertEquals("20261224", note.id)
        assertEquals("Party", note.notes)
        assertTrue(note.reminderEnabled)
        assertEquals(listOf(Birthday("19900315", "Ann")), second.getAllBirthday())
    }
}
