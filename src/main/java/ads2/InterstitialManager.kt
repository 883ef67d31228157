package ads2

import ads.AdsCallback
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The interstitial loaded for a screen, and the callback told when it loads or is dismissed.
 */
class InterstitialManager {
    var interstitialAd: InterstitialAd? = null
    var interstitialListener: AdsCallback? = null
}
