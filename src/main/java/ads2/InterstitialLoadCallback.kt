/*
 * Receives the result of InterstitialAd.load and stores it in the shared InterstitialManager,
 * whose interstitialAd field FullScreenCallback later clears once the ad is shown.
 */
package ads2

import logging.AppLogger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val manager: InterstitialManager) : InterstitialAdLoadCallback() {
    /**
     * Ad volume is set to zero before the ad is stored, and the listener is notified before the
     * full-screen callback is attached.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        MobileAds.setAppVolume(0f)
        manager.interstitialAd = ad
        manager.interstitialListener?.onLoaded()
        manager.interstitialAd!!.fullScreenContentCallback = FullScreenCallback(manager)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppLogger.log(loadAdError.message + "onAdFailedToLoad: " )
        // On failure the stored ad is cleared and the listener is not called.
        manager.interstitialAd = null
    }
}
