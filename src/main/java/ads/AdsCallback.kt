package ads

/**
 * Passed to loadInterstitialAd; reports either dismissal or a failed load.
 */
interface AdsCallback {
    fun onAdDismissed()
    fun onAdFailedToLoad()
}
