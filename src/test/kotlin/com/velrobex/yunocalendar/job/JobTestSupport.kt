/*
 * Shared fixtures for the job tests. jobDataManager wires a real DataManagerImpl over an in-memory
 * Room database, real DataStores and an API client, with the device calendar and region replaced
 * by fixed stubs. runWorker builds a worker through a reflective factory that injects that data
 * manager, then runs it to completion. The other helpers stand up BackendServer instances for
 * storage or login, publish Remote Config values and lay out calendar-data zips. storageServing
 * leaves its property for the caller to clear; logInByEmail clears its own in finally.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import ads.AdsRepository
import ads.adsSettingsDataStore
import app.calendar.dbhelper.RoomDbHelperImpl
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import app.download.FileDownloader
import app.download.FirebaseFileDownloader
import app.download.SolarTermsRemoteSource
import app.iap.IapCachedResultRepository
import app.iap.iapCachedResultDataStore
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
import app.remoteconfig.RemoteConfigProvider
import backend.BackendServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velrobex.yunocalendar.revamp.initializer.RemoteConfigInitializer
import app.renveren.RenveRenHelperImpl
import app.util.CommonUtils
import com.google.gson.GsonBuilder
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.db.room.AppRoomDatabase
import com.velrobex.yunocalendar.revamp.data.local.prefs.PreferencesHelperImpl
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.installationRecordDataStore
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody
import com.velrobex.yunocalendar.revamp.data.remote.model.userProfileDataStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The device calendar is empty and the region is "all" for the workers under test. */
private val noDeviceEvents = object : CalendarEventRepository {
    // Every query answers with nothing, so workers see a device calendar with no events.
    override fun getEventsForDate(date: Calendar): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
    override fun getEventsByRange(startYear: Int, endYear: Int): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
    override fun getEventsMapByRange(startYear: Int, endYear: Int): Flow<Map<String, List<NcCalendarEvent>>> = flowOf(emptyMap())
    override fun getAllEvents(): Flow<List<NcCalendarEvent>> = flowOf(emptyList())
    override fun getEventsState(): StateFlow<*> = TODO()
    // Sync status flows hold null and never change.
    override fun getSyncStatus(): StateFlow<*> = MutableStateFlow(null)
    override fun getNoteSyncStatus(): StateFlow<*> = MutableStateFlow(null)
    override suspend fun saveAccounts(accounts: List<NcCalendarAccount>) = Unit
    override fun updateAccounts(accounts: List<NcCalendarAccount>) = Unit
    override suspend fun clearAllEvents() = Unit
}

private val allRegions = object : RegionDataRepository {
    // The flow and the getter both give the all-regions value, and updates are dropped, so the
    // region stays "all".
    override fun getRegionFlow(): Flow<Region> = flowOf(CommonUtils.createAllRegion())
    override fun getRegion(): Any = CommonUtils.createAllRegion()
    override suspend fun updateRegion(region: Region) = Unit
}

/** A DataManagerImpl built with the arguments AppComponent passes, in its order. */
fun jobDataManager(
    context: Context,
    fileDownloader: FileDownloader = FirebaseFileDownloader(context),
    baseUrl: String = "https://backend.example",
): DataManagerImpl {
    // Each call makes its own Gson, preferences helper and in-memory database, so two data
    // managers on one context share stored preferences such as the token but not their Room
    // tables.
    val gson = GsonBuilder().create()
    // Room refuses queries on the main thread by default; tests call it from runBlocking on the
    // Robolectric main thread.
    val database = Room.inMemoryDatabaseBuilder(context, AppRoomDatabase::class.java).allowMainThreadQueries().build()
    val preferencesHelper = PreferencesHelperImpl(context, gson)
    // Arguments are positional and follow DataManagerImpl's constructor order; GlobalScope serves
    // as its long-lived scope, and the API body carries a fixed installation id.
    return DataManagerImpl(
        context,
        GlobalScope,
        RoomDbHelperImpl(context, database),
        preferencesHelper,
        gson,
        RenveRenHelperImpl(context, gson),
        fileDownloader,
        SolarTermsRemoteSource(context),
        ApiServiceImpl(
            context,
            ApiHeader(preferencesHelper.apiHeaderValue),
            ApiRequestBody(ApiRequestBody.RequiredRequestBody("installation-1", null)),
            ApiEndpointHelper(baseUrl, "thailand-general-be"),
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

/** Builds the worker as AppComponent's factories do (dataManager set after construction) and runs it. */
inline fun <reified W : ListenableWorker> runWorker(
    context: Context,
    dataManager: DataManager,
    input: Data = Data.EMPTY,
): ListenableWorker.Result {
    // Builds workers through their (Context, WorkerParameters) constructor and then sets the
    // public dataManager field by reflection, since the constructor does not take it.
    val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker {
            val worker = Class.forName(workerClassName)
                .getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(appContext, workerParameters) as ListenableWorker
            // getField finds only public fields, so a worker whose dataManager field is not public
            // fails here with NoSuchFieldException.
            worker.javaClass.getField("dataManager").set(worker, dataManager)
            return worker
        }
    }
    // The builder passes W's class name to the factory, which is how the reflective lookup knows
    // what to build.
    val worker = TestListenableWorkerBuilder<W>(context).setWorkerFactory(factory).setInputData(input).build()
    // get() blocks until the worker's future completes, so callers get the final Result directly.
    return worker.startWork().get()
}

/** The app's Remote Config client as its initializer installs it, with these values published. */
fun publishRemoteConfig(context: Context, values: Map<String, String>) {
    // Clearing the cached client makes the initializer install a new one instead of reusing one
    // from an earlier test.
    RemoteConfigProvider.client = null
    RemoteConfigInitializer().create(context)
    FirebaseRemoteConfig.getInstance().publish(values)
}

/** The storage stand-in serving [folder], the app's downloads pointed at it; stop it and clear storage.url after. */
fun storageServing(folder: File): BackendServer = BackendServer(0).apply {
    // Storage is served from folder before the server starts; the url is then published for
    // FirebaseFileDownloader, which stays pointed at it until the property is cleared.
    serveStorage(folder)
    start()
    System.setProperty(FirebaseFileDownloader.STORAGE_URL_PROPERTY, url)
}

/** Puts calendar-data [version]'s zip, holding [files] (entry name to text), where the storage stand-in serves it from [folder]. */
fun putCalendarData(folder: File, version: String, files: Map<String, String>) {
    // For version "12", the zip goes to calendarDataAssets/12/json_zip/12_android.zip under
    // folder; mkdirs creates the missing parents.
    val zip = File(folder, "calendarDataAssets/$version/json_zip/${version}_android.zip").apply { parentFile!!.mkdirs() }
    // Each map entry becomes one zip entry holding its text as UTF-8 bytes; use closes the stream
    // so the archive is complete before it is served.
    ZipOutputStream(zip.outputStream()).use { out ->
        files.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()); out.closeEntry() }
    }
}

/**
 * Runs [block] logged in as somchai@example.com: registered on a backend stand-in the app is pointed at, verified with
 * the PIN the stand-in sent, and logged in. After it, signs out, stops the stand-in and clears backend.url.
 */
fun logInByEmail(dataManager: DataManager, block: () -> Unit) {
    val backend = BackendServer(0).apply { start() }
    System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, backend.url)
    // finally signs out, stops the server and removes the property even when block fails, so later
    // tests do not start logged in or aimed at a dead server.
    try {
        runBlocking {
            // Order matters: the PIN only exists once register has run, and login follows
            // verification.
            dataManager.register("Somchai", "somchai@example.com", "secret12")
            dataManager.verifyEmailPin("somchai@example.com", backend.pinFor("somchai@example.com"))
            dataManager.login("somchai@example.com", "secret12")
        }
        // block runs outside runBlocking, so it may block or start its own coroutines.
        block()
    } finally {
        runBlocking { dataManager.clearUserSession() }
        backend.stop()
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }
}
