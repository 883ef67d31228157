/*
 * Runs one screen's banner and interstitial over AdMob, gated by the decision that
 * checkShouldShowAds stores. Until that call the decision is DUNNO, so showInterstitialAd does
 * nothing and isAdsEnabled is false. loadBannerAd keeps the banner and its container, so a later
 * decision change can reattach the banner and reapply its visibility through AdManager. The
 * interstitial and its callback sit in an InterstitialManager that is handed to
 * InterstitialLoadCallback. reset drops the banner and interstitial but keeps the repository and
 * the decision.
 */
package ads2

import ads.AdsCallback
import ads.AdsDecision
import ads.AdsListener
import ads.AdsProvider
import ads.AdsRepository
import ads.adsSettingsDataStore
import adsconfig.AdsConfig
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import logging.AppLogger

/**
 * The ads manager of one screen, over AdMob (AdManager): a banner shown only while the ads
 * decision is YES, and one interstitial loaded only on YES. The decision and the ad timings are
 * kept in the ads settings DataStore (AdsRepository).
 */
class AdMobAdsProvider : AdsProvider<AdView, InterstitialAd> {
    private var repository: AdsRepository? = null
    /**
     * Changed only by checkShouldShowAds.
     */
    private var decision = AdsDecision.DUNNO
    private var bannerView: AdView? = null
    private var bannerContainer: FrameLayout? = null
    private val interstitialManager = InterstitialManager()

    private fun attach(context: Context) {
        // Only the first context is used, and its application context is taken so the repository
        // does not hold the activity.
        if (repository == null) repository = AdsRepository(context.applicationContext.adsSettingsDataStore)
    }

    override suspend fun checkShouldShowAds(
        shouldShowAds: AdsDecision,
        activity: FragmentActivity,
        isTestAd: Boolean
    ): AdsDecision {
        attach(activity)
        decision = shouldShowAds
        // With no banner loaded yet, only the decision is stored; loadBannerAd applies it when the
        // banner is built.
        bannerView?.let {
            // A decision other than YES took the banner out of its place; YES puts it back.
            if (decision == AdsDecision.YES && it.parent == null) bannerContainer?.addView(it)
            AdManager.applyBannerVisibility(decision, activity, bannerContainer, it)
        }
        return decision
    }

    /**
     * An interstitial is shown only once one has loaded, which the AdMob stand-in never does.
     */
    override fun showInterstitialAd(activity: Activity, adsUnitId: String, isTestAd: Boolean) {
        // The call does nothing unless the decision is YES and an interstitial is held.
        if (decision != AdsDecision.YES || interstitialManager.interstitialAd == null) return
        AppLogger.log("showInterstitialAd $adsUnitId")
        interstitialManager.interstitialAd!!.show(activity)
    }

    override fun loadBannerAd(activity: FragmentActivity, container: FrameLayout, adsUnitId: String, isTestAd: Boolean) {
        attach(activity)
        // These callbacks toggle the container on close and load, apart from the visibility set by
        // applyBannerVisibility.
        val view = AdManager.createBannerAd(activity, adsUnitId, object : AdsListener {
            override fun onAdClosed() {
                container.visibility = View.GONE
            }

            override fun onAdLoaded() {
                container.visibility = View.VISIBLE
            }
        })
        // The previous banner is destroyed before it is replaced, so repeated loads on one screen
        // keep one live AdView.
        bannerView?.destroy()
        bannerView = view
        bannerContainer = container
        // Emptying the container first leaves it holding only this banner.
        container.removeAllViews()
        container.addView(view)
        AdManager.applyBannerVisibility(decision, activity, container, view)
    }

    override fun loadInterstitialAd(activity: Activity, adsUnitId: String, callback: AdsCallback) {
        attach(activity)
        // The callback is stored before the load starts, so it is already in place when the load
        // callback runs.
        interstitialManager.interstitialListener = callback
        AdManager.loadInterstitial(decision, activity, adsUnitId, InterstitialLoadCallback(interstitialManager))
    }

    override fun isInterstitialAdLoaded(): Boolean = interstitialManager.interstitialAd != null

    override fun onDestroy() {
        reset()
    }

    override fun reset() {
        bannerContainer?.removeAllViews()
        bannerView?.destroy()
        bannerView = null
        bannerContainer = null
        interstitialManager.interstitialAd = null
        interstitialManager.interstitialListener = null
    }

    override fun showAdsPopup(context: Context, adUnitId: String) {
        // Only an Activity can show the interstitial; any other context is ignored.
        if (context is Activity) showInterstitialAd(context, adUnitId, false)
    }

    /**
     * Returns the last banner container, or null before any banner is loaded or after reset. The
     * activity argument is not used.
     */
    override fun createBannerView(activity: BaseComposeActivity<*>): View? = bannerContainer

    override fun initAds(activity: AppCompatActivity) {
        attach(activity)
        // Stored so that getRepository can build a repository when no call has attached a context.
        AdsConfig.context = activity.applicationContext
    }

    override fun isAdsEnabled(): Boolean = decision == AdsDecision.YES

    override fun getAdsConfig(): AdsConfig? = AdsConfig

    /**
     * Falls back to AdsConfig.context. If that is still null, meaning initAds and every attach
     * have not run, the !! throws.
     */
    override fun getRepository(): AdsRepository =
        repository ?: AdsRepository(AdsConfig.context!!.adsSettingsDataStore).also { repository = it }
}
