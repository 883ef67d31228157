/*
 * Reacts to an interstitial's full-screen events for an InterstitialManager. Showing clears the
 * manager's stored ad, and dismissal calls the listener's onAdFailedToLoad. A show failure is only
 * logged, leaving the ad in place.
 */
package ads2

import logging.AppLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenCallback(val manager: InterstitialManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        manager.interstitialListener?.onAdFailedToLoad()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        AppLogger.log(adError.message + "AdMob onInterstitialFailed: "  )
    }

    override fun onAdShowedFullScreenContent() {
        manager.interstitialAd = null
    }
}
