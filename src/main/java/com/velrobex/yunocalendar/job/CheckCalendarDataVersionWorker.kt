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
 * version's zip and unpacks it into files/calendar_data, where the data reader looks first; a download
 * that unpacks no file is not recorded and the run is retried. Settings' "Calendar data" row runs the same.
 */
class CheckCalendarDataVersionWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    lateinit var dataManager: DataManager

    override suspend fun doWork(): Result = try {
        installLatest(applicationContext, dataManager)
        Result.success()
    } catch (e: IOException) {
        AppLogger.error("calendar data download failed: ${e.message}")
        Result.retry()
    }

    companion object {
        /**
         * Installs the version Remote Config names when it differs from the installed one: true when it
         * was installed, false when it already is. An IOException (no Remote Config, a failed download,
         * a download that unpacks no file) leaves the installed version as it was.
         */
        suspend fun installLatest(context: Context, dataManager: DataManager): Boolean {
            val dataManagerImpl = dataManager as DataManagerImpl
            val preferences = dataManagerImpl.calendarLabelPreferences
            val defaultVersion = context.getString(R.string.calendar_data_version_default)
            val remoteConfig = RemoteConfigProvider.client ?: throw IOException("Remote Config is not set up")
            remoteConfig.fetchOnce("calendar_data_version")
            val remoteVersion = remoteConfig.getString("calendar_data_version")
                ?.takeUnless { it.isBlank() } ?: defaultVersion
            val installedVersion = dataManager.getInstalledCalendarDataVersion()
            preferences.setLastCheckCalendarDataVersion(System.currentTimeMillis())
            AppLogger.log("calendar data version remote: $remoteVersion installed: $installedVersion")
            if (remoteVersion == installedVersion) return false

            val zipFile = File(context.cacheDir, remoteVersion + "_android.zip")
            try {
                dataManagerImpl.fileDownloader.download(zipFile, remoteVersion)
                if (unzip(zipFile, File(context.filesDir, "calendar_data")) == 0) throw IOException("no files in $remoteVersion's download")
                preferences.setCachedCloudCalendarDataVersion(remoteVersion)
                context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
                    .putString("installed_calendar_data_version", remoteVersion).commit()
                dataManager.refreshAll()
            } finally {
                zipFile.delete()
            }
            return true
        }

        /** Unpacks [zipFile] into [destination]; the number of files written. */
        private fun unzip(zipFile: File, destination: File): Int {
            var files = 0
            ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(destination, entry.name)
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        target.outputStream().use { zip.copyTo(it) }
                        files++
                    }
                    entry = zip.nextEntry
                }
            }
            return files
        }
    }
}
