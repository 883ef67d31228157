/*
 * Shows the ads popup on the IO dispatcher using the provider, context and ad unit id held in
 * AdsUtil.
 */
package ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdsUiHelperCoroutine constructor() {
    /**
     * Extension on CoroutineScope, so it must be invoked with a scope as receiver. Any unset
     * AdsUtil field throws NullPointerException before the popup is requested.
     */
    suspend operator fun CoroutineScope.invoke() {
        withContext(Dispatchers.IO) {
            val adsProvider = AdsUtil.adsProvider!!
            val context = AdsUtil.context!!
            val adUnitId = AdsUtil.adUnitId!!
            // The test-ad flag must have been initialised as well
            AdsUtil.isTestAd!!
            adsProvider.showAdsPopup(context, adUnitId)
        }
    }
}
