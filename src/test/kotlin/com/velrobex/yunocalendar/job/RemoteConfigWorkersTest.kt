package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import app.download.FileDownloader
import app.remoteconfig.RemoteConfigProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.initializer.RemoteConfigInitializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class RemoteConfigWorkersTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The app's Remote Config client as its initializer installs it, with these values published. */
    private fun remoteConfig(values: Map<String, String>) {
        RemoteConfigProvider.client = null
        RemoteConfigInitializer().create(context)
        FirebaseRemoteConfig.getInstance().publish(values)
    }

    /** Serves a zip holding one year's festival file, and records the versions asked for. */
    private class ZipServer : FileDownloader {
        val versions = mutableListOf<String>()
        override fun download(destFile: File, version: String) {
            versions.add(version)
            ZipOutputStream(destFile.outputStream()).use {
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
        val dataManager = jobDataManager(context, server)

        assertEquals(ListenableWorker.Result.success(), runWorker<CheckCalendarDataVersionWorker>(context, dataManager))

        val festFile = File(context.filesDir, "calendar_data/27/27_fest")
        assertEquals("{\"festDays\":[]}", festFile.readText())
        assertEquals("20270101_v9", dataManager.calendarLabelPreferences.cachedCloudDataVersion)

        runWorker<CheckCalendarDataVersionWorker>(context, dataManager)
        assertEquals(listOf("20270101_v9"), server.versions)
    }

    @Test
    fun bundledVersionNeedsNoDownload() {
        remoteConfig(mapOf("calendar_data_version" to context.getString(R.string.calendar_data_version_default)))
        val server = ZipServer()

        runWorker<CheckCalendarDataVersionWorker>(context, jobDataManager(context, server))

        assertTrue(server.versions.isEmpty())
        assertFalse(File(context.filesDir, "calendar_data").exists())
    }

    @Test
    fun adsParametersComeFromRemoteConfig() = runBlocking {
        remoteConfig(mapOf("ads_probability" to "30", "min_time_between_ads" to "120000"))
        val dataManager = jobDataManager(context)

        runWorker<UpdateAdsLoadingParameterWorker>(context, dataManager)

        assertEquals(30L, dataManager.adsRepository.getAdsProbability())
        assertEquals(120000L, dataManager.adsRepository.getMinTimeBetweenAds())
    }
}
