/*
 * Calls getLongWeekendForYear with the fixed arguments 0, null and false.
 */
package app.datamanager

internal class LongWeekendContinuation(
    private val dataManager: DataManagerImpl
) {
    suspend operator fun invoke(): Any? {
        return dataManager.getLongWeekendForYear(0, null, false)
    }
}
