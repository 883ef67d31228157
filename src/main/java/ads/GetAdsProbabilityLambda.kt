/*
 * Fetches the current ads probability once. IOExceptions from the DataStore data flow become empty
 * Preferences, and each snapshot is mapped to a Long with its default. The first mapped value is
 * then returned.
 */
package ads

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class GetAdsProbabilityLambda(private val repository: AdsRepository) : suspend (CoroutineScope) -> Long {
    override suspend operator fun invoke(scope: CoroutineScope): Long {
        val flow = repository.dataStore.data.catch(AdsProbabilityFlowCatch())
            .map { AdsProbabilityFlowMapper(repository)(it) }
            .distinctUntilChanged()
        return flow.first()
    }
}
