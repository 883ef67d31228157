package factory

import ads.AdsProvider
import ads2.AdMobAdsProvider

/**
 * Makes the ads manager of one screen; each screen destroys its own in onDestroy.
 */
object AdsManagerFactory {
    @JvmStatic
    fun create(): AdsProvider<*, *> = AdMobAdsProvider()
}
