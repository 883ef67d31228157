package ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class GetLastAdsShownTimeLambda(private val repository: AdsRepository) : suspend (CoroutineScope) -> Long {
    override suspend operator fun invoke(scope: CoroutineScope): Long {
        // An IOException while reading is absorbed by the catch; any other error reaches the
        // caller.
        val flow = a10.a_2.n(
            a10.a_2.L(
                repository.dataStore.data.catch(LastAdsShownTimeFlowCatch()),
                LastAdsShownTimeFlowMapper(repository)
            )
        )
        return a10.a_2.r(flow)
    }
}
