/*
 * Forwards banner load results to an AdsListener: a successful load goes to onAdLoaded, and a load
 * failure goes to onAdClosed.
 */
package ads2

import ads.AdsListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val listener: AdsListener) : AdListener() {
    override fun onAdLoaded() {
        listener.onAdLoaded()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        listener.onAdClosed()

    }
}
