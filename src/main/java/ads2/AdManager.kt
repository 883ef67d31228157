/*
 * Builds Google Mobile Ads banners and interstitials from one singleton. A banner gets an anchored
 * adaptive size, computed once and then reused from adSize. applyBannerVisibility then either
 * loads the banner with the shared, lazily built AdRequest or clears and hides it. Interstitials
 * load with the same request only when the decision is YES, and the result goes to the supplied
 * InterstitialLoadCallback.
 */
package ads2

import android.app.Activity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import ads.AdsDecision
import ads.AdsListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd

object AdManager {
    var adSize: AdSize? = null

    /**
     * Built on first access, then reused for every banner and interstitial load.
     */
    val adRequest by lazy(AdRequestFactory)
    val adCache = hashMapOf<Any, Any>()

    private object AdRequestFactory : () -> AdRequest {
        override fun invoke() = AdRequest.Builder().build()
    }

    fun createBannerAd(activity: Activity, bannerAdUnitId: String, listener: AdsListener): AdView  {
        val adView = AdView(activity)
        adView.adUnitId = bannerAdUnitId
        adView.adSize = getAdaptiveBannerSize(activity)
        adView.adListener = BannerAdListener(listener)
        return adView
    }

    /**
     * The size is computed only while adSize is null, so later calls reuse it, even from another
     * activity or orientation. Width is pixels divided by density, truncated: 1080 px at density
     * 2.75 gives 392.7, so 392 dp.
     */
    fun getAdaptiveBannerSize(activity: Activity): AdSize {
        if (adSize == null) {
            val display = activity.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            val widthPixels = outMetrics.widthPixels
            val adWidth = (widthPixels.toFloat() / density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
        }
        return adSize!!
    }

    fun applyBannerVisibility(
        shouldShowAds: AdsDecision, activity: Activity, layout: FrameLayout?, view: AdView
    ) {
        if (shouldShowAds == AdsDecision.YES) {
            // Check if resources are correctly set
            if (TextUtils.isEmpty(view.adUnitId) || view.adSize == null) {
                // Reached when the unit id is empty or no size is set, so the banner is neither
                // loaded nor made visible.
                return
            }
            view.loadAd(adRequest)
            view.visibility = View.VISIBLE
        } else {
            layout?.removeAllViews()
            view.visibility = View.GONE
        }
    }

    fun loadInterstitial(
        shouldShowAds: AdsDecision,
        activity: Activity,
        adUnitId: String,
        adLoadCallback: InterstitialLoadCallback,
    ) {
        if (shouldShowAds != AdsDecision.YES || TextUtils.isEmpty(adUnitId)) {
            // Do not load the ad
            return
        }

        InterstitialAd.load(activity, adUnitId, adRequest, adLoadCallback)
    }
}
