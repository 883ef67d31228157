/*
 * Calls updateUserProfile with null and returns whatever it gives back.
 */
package app.datamanager

internal class UpdateUserProfileContinuation(
    private val dataManager: DataManagerImpl
) {
    suspend operator fun invoke(): Any? {
        return dataManager.updateUserProfile(null)
    }
}
