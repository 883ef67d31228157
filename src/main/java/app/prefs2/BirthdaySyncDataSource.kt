package app.prefs2

import kotlinx.coroutines.flow.Flow

/**
 * Birthday sync time and reminder hour storage; the reminder members may throw
 * InterruptedException.
 */
interface BirthdaySyncDataSource {
    suspend fun getLastSyncTime(): String?
    fun getCachedCloudDataVersion(): Any
    suspend fun clearLastSyncTime()
    fun lastSyncTimeFlow(): Flow<String?>
    suspend fun fetchLastSyncTime(): String
    @Throws(InterruptedException::class)
    suspend fun setReminderHour(hour: Int)
    @Throws(InterruptedException::class)
    suspend fun getReminderHourText(hour: Int): Flow<String>
    @Throws(InterruptedException::class)
    suspend fun getReminderHourLabel(defaultHour: Int): Flow<String>
}
