package app.prefs2

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Gets the version of the calendar data that was checked most recently.
 * */
class LastCheckCalendarDataVersionAction(
        private val repository: LocalDataRepositoryImpl,
) {

    /**
     * Reads a single snapshot and stops collecting. IOException handling is left to the handler,
     * and any other read error reaches the caller.
     */
    suspend operator fun invoke() = repository.otherSharedPreferencesDataStore.data
            .catch { LastCheckCalendarVersionFlowErrorHandler()(this, it) }
            .mapLatest { LastCheckCalendarVersionReader(repository)(it) }
            .first()
}
