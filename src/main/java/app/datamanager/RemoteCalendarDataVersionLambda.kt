/*
 * Fetches the calendar data version string from remote config on dispatcher, falling back to a
 * bundled string resource. It then caches the chosen version and the check time in
 * calendarLabelPreferences and returns the version. It throws RemoteConfigInitalisationException
 * when no remote config client exists, before anything is cached.
 */
package app.datamanager

import android.content.Context
import logging.AppLogger
import app.remoteconfig.RemoteConfigProvider
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.withContext

internal suspend fun DataManagerImpl.checkCalendarDataVersionOnRemoteConfig(context: Context): String = withContext(dispatcher) {
    val defaultVersionName: String = context.getString(R.string.calendar_data_version_default)
    AppLogger.log("checkCalendarDataVersionOnRemoteConfig defaultVersionName: $defaultVersionName")
    val remoteConfigClient = RemoteConfigProvider.client ?: throw RemoteConfigInitalisationException()
    val remoteVersionName =
        remoteConfigClient.getString("calendar_data_version")
    AppLogger.log("checkCalendarDataVersionOnRemoteConfig getRemoteConfigStringSynchronously: $remoteVersionName")
    // A null, empty or blank remote value, for example "  ", is replaced by defaultVersionName.
    val newRemoteCalendarDataVersionName = remoteVersionName
        ?.takeUnless {
            it.isNullOrBlank()
        } ?: defaultVersionName
        
    calendarLabelPreferences.setCachedCloudCalendarDataVersion(newRemoteCalendarDataVersionName)
    calendarLabelPreferences.setLastCheckCalendarDataVersion(System.currentTimeMillis())
    newRemoteCalendarDataVersionName
}
