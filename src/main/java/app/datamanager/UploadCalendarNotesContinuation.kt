/*
 * Runs uploadCalendarNotesUploadCacheAndBirthdayCacheToCloud with the argument 0L and returns its
 * result.
 */
package app.datamanager

internal class UploadCalendarNotesContinuation(
    private val dataManager: DataManagerImpl
) {
    suspend operator fun invoke(): Any? {
        return dataManager.uploadCalendarNotesUploadCacheAndBirthdayCacheToCloud(0L)
    }
}
