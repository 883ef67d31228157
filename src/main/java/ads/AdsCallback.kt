package ads

/**
 * Passed to loadInterstitialAd; reports a loaded interstitial (onLoaded) and the end of the ad
 * (onAdFailedToLoad, called when the shown ad is dismissed).
 */
interface AdsCallback {
    fun onLoaded()
    fun onAdFailedToLoad()
}
