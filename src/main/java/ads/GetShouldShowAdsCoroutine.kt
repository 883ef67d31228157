/*
 * Suspends until the repository's shouldShowAds flow emits, then returns that first decision.
 */
package ads

import kotlinx.coroutines.flow.first

class GetShouldShowAdsCoroutine constructor(private val repository : AdsRepository){
    suspend operator fun invoke() : AdsDecision {
       return repository.shouldShowAds.first()
    }
}
