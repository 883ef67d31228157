/*
 * Reads the last note sync value once from the repository's preferences store.
 */
package app.prefs2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/** Gets the stored value of the last note sync.*/
class LastNoteSyncAction(
        private val repository: LocalDataRepositoryImpl
){

    /**
     * first() takes the first mapped value and stops collecting.
     */
    suspend operator fun invoke()= repository.otherSharedPreferencesDataStore.data
            .catch { LastNoteSyncErrorHandler()(this, it) }
            .mapLatest { LastNoteSyncFlowSuspend(repository)(it) }
            .first()
}
