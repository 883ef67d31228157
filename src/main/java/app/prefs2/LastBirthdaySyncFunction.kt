/*
 * Suspends for the first snapshot of the owner's preferences store, passes read errors to
 * LastBirthdaySyncErrorHandler, and converts the snapshot with LastBirthdaySyncValueFunction.
 */
package app.prefs2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class LastBirthdaySyncFunction(private val owner: LocalDataRepositoryImpl) {
    suspend operator fun invoke(): Long {
        return owner.preferencesStore.data
            .catch { throwable -> LastBirthdaySyncErrorHandler()(this, throwable) }
            .map { preferences -> LastBirthdaySyncValueFunction(owner)(preferences) }
            .first()
    }
}
