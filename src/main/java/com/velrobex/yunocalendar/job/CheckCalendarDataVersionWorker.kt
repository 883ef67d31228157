package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.datamanager.DataManager
import app.datamanager.DataManagerImpl
import app.remoteconfig.RemoteConfigProvider
import com.velrobex.thailandcalendar.R
import logging.AppLogger
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * Fetches Remote Config and compares the calendar data version it names ("calendar_data_version") with the
 * one installed (the last downloaded, else the bundled default). When they differ, downloads that
 * version's zip and unpacks it into files/calendar_data, where the data reader looks first.
 */
class CheckCalendarDataVersionWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result {
        val dataManagerImpl = dataManager as DataManagerImpl
        val preferences = dataManagerImpl.calendarLabelPreferences
        val defaultVersion = applicationContext.getString(R.string.calendar_data_version_default)
        val remoteConfig = RemoteConfigProvider.client ?: return Result.retry()
        remoteConfig.fetchOnce("calendar_data_version")
        val remoteVersion = remoteConfig.getString("calendar_data_version")
            ?.takeUnless { it.isBlank() } ?: defaultVersion
        val installedVersion = preferences.cachedCloudDataVersion ?: defaultVersion
        preferences.setLastCheckCalendarDataVersion(System.currentTimeMillis())
        AppLogger.log("calendar data version remote: $remoteVersion installed: $installedVersion")
        if (remoteVersion == installedVersion) return Result.success()

        val zipFile = File(applicationContext.cacheDir, remoteVersion + "_android.zip")
        return try {
            dataManagerImpl.fileDownloader.download(zipFile, remoteVersion)
            unzip(zipFile, File(applicationContext.filesDir, "calendar_data"))
            preferences.setCachedCloudCalendarDataVersion(remoteVersion)
            dataManager.refreshAll()
            Result.success()
        } catch (e: IOException) {
            AppLogger.error("calendar data download failed: ${e.message}")
            Result.retry()
        } finally {
            zipFile.delete()
        }
    }

    private fun unzip(zipFile: File, destination: File) {
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(destination, entry.name)
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
