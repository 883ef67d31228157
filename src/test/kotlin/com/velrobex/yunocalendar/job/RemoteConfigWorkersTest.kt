/*
 * Checks the workers that act on remote config values: the calendar data version check and the ads
 * parameter update. Each test publishes values with publishRemoteConfig, builds a data manager
 * with jobDataManager (sometimes handing it a FileDownloader), runs one worker with runWorker and
 * inspects the result. The calendar data tests read three things afterwards: files under
 * filesDir/calendar_data, the recorded cachedCloudDataVersion, and the versions the downloader was
 * asked for. The bundled-version test first clears the other preferences store, so it starts with
 * no downloaded version recorded.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import androidx.work.ListenableWorker
import app.prefs2.otherSharedPreferencesDataStore
import app.download.FileDownloader
import app.download.FirebaseFileDownloader
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class RemoteConfigWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Lets each test publish its remote config values against this test's application context.
     */
    private fun remoteConfig(values: Map<String, String>) = publishRemoteConfig(context, values)

    /** Serves a zip holding one year's festival file, and records the versions asked for. */
    private class ZipServer : FileDownloader {
        // Every version passed to download, in call order. The first test reads it to show that a
        // second run asks for nothing.
        val versions = mutableListOf<String>()
        // The zip written is the same whatever version is asked for; only the recorded list
        // changes with it.
        override fun download(destFile: File, version: String) {
            versions.add(version)
            ZipOutputStream(destFile.outputStream()).use {
                // The entry keeps its folder, 27/27_fest, and the first test later finds it at
                // calendar_data/27/27_fest, so the zip is unpacked with its folders.
                it.putNextEntry(ZipEntry("27/27_fest"))
                it.write("{\"festDays\":[]}".toByteArray())
                it.closeEntry()
            }
        }
    }

    @Test
    fun newerCalendarDataVersionIsDownloadedIntoCalendarDataOnce() = runBlocking {
        remoteConfig(mapOf("calendar_data_version" to "20270101_v9"))
        val server = ZipServer()
        // The ZipServer is passed to jobDataManager, so its download is the one the worker calls
        // and server.versions records each request.
        val dataManager = jobDataManager(context, server)

        assertEquals(ListenableWorker.Result.success(), runWorker<CheckCalendarDataVersionWorker>(context, dataManager))

        val festFile = File(context.filesDir, "calendar_data/27/27_fest")
        assertEquals("{\"festDays\":[]}", festFile.readText())
        assertEquals("20270101_v9", dataManager.calendarLabelPreferences.cachedCloudDataVersion)

        // A second run sees the same published version. The single entry in server.versions shows
        // that this run downloaded nothing more.
        runWorker<CheckCalendarDataVersionWorker>(context, dataManager)
        assertEquals(listOf("20270101_v9"), server.versions)
    }

    /** The published version is seen but not in storage yet: nothing is recorded as installed and the run retries; once its zip is there, the next run installs it. */
    @Test
    fun aVersionMissingFromStorageIsInstalledOnceItsFileIsThere() {
        // An empty temporary folder that storageServing serves. The first run therefore finds no
        // zip for the published version.
        val folder = Files.createTempDirectory("storage").toFile()
        val storage = storageServing(folder)
        try {
            val dataManager = jobDataManager(context)
            remoteConfig(mapOf("calendar_data_version" to "20270103_v11"))
            // The download can't succeed yet, so the worker returns retry instead of success and
            // records nothing as installed.
            assertEquals(ListenableWorker.Result.retry(), runWorker<CheckCalendarDataVersionWorker>(context, dataManager))
            // Home's online prompt check notes the published version; that installs nothing.
            runBlocking { dataManager.getCalendarDataVersion(true) }
            // Only now does the version's zip exist in storage, for the next run to download and
            // unpack.
            putCalendarData(folder, "20270103_v11", mapOf("27/27_fest" to "{\"festDays\":[]}"))
            assertEquals(ListenableWorker.Result.success(), runWorker<CheckCalendarDataVersionWorker>(context, dataManager))
            assertEquals("{\"festDays\":[]}", File(context.filesDir, "calendar_data/27/27_fest").readText())
            assertEquals("20270103_v11", dataManager.calendarLabelPreferences.cachedCloudDataVersion)
        } finally {
            // Stops the server and clears the storage URL property, so later tests are not pointed
            // at a stopped server.
            storage.stop()
            System.clearProperty(FirebaseFileDownloader.STORAGE_URL_PROPERTY)
        }
    }

    @Test
    fun bundledVersionNeedsNoDownload() {
        // A fresh install: no downloaded version recorded by an earlier test.
        runBlocking { context.otherSharedPreferencesDataStore.edit { it.clear() } }
        // The published version equals the app's bundled default string, the case where nothing is
        // to be fetched.
        remoteConfig(mapOf("calendar_data_version" to context.getString(R.string.calendar_data_version_default)))
        val server = ZipServer()

        runWorker<CheckCalendarDataVersionWorker>(context, jobDataManager(context, server))

        // No download call and no calendar_data folder: the bundled data is used as is.
        assertTrue(server.versions.isEmpty())
        assertFalse(File(context.filesDir, "calendar_data").exists())
    }

    @Test
    fun adsParametersComeFromRemoteConfig() = runBlocking {
        // Both values are published as strings and read back as Long, 30 and 120000 here.
        remoteConfig(mapOf("ads_probability" to "30", "min_time_between_ads" to "120000"))
        val dataManager = jobDataManager(context)

        runWorker<UpdateAdsLoadingParameterWorker>(context, dataManager)

        assertEquals(30L, dataManager.adsRepository.getAdsProbability())
        assertEquals(120000L, dataManager.adsRepository.getMinTimeBetweenAds())
    }
}
