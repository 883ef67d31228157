/*
 * Contract that each ad backend implements for the app's ad lifecycle. It covers deciding whether
 * ads should show, loading and showing interstitials and banners, showing a popup, and teardown.
 * It also exposes the backend's enabled flag, its config and its repository.
 */
package ads

import adsconfig.AdsConfig
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

interface AdsProvider<T, U> {

    /**
     * Takes the current decision and returns a possibly refined one, such as turning DUNNO into
     * YES or NO, for the given activity.
     */
    suspend fun checkShouldShowAds(
        shouldShowAds: AdsDecision,
        activity: FragmentActivity,
        isTestAd: Boolean
    ): AdsDecision

    fun showInterstitialAd(activity: Activity, adsUnitId: String, isTestAd: Boolean)

    fun isInterstitialAdLoaded(): Boolean

    fun loadBannerAd(
        activity: FragmentActivity,
        container: FrameLayout,
        adsUnitId: String,
        isTestAd: Boolean
    )

    /**
     * The callback reports the load through onLoaded, so showInterstitialAd should follow only
     * after it or after isInterstitialAdLoaded returns true.
     */
    fun loadInterstitialAd(activity: Activity, adsUnitId : String, callback : AdsCallback)

    fun onDestroy()

    fun reset()

    fun showAdsPopup(context: Context, adUnitId: String)

    fun createBannerView(activity : BaseComposeActivity<*>) : View?

    fun initAds(activity: AppCompatActivity)

    fun isAdsEnabled() : Boolean

    /**
     * The result is nullable, so callers must handle a backend that has no config.
     */
    fun getAdsConfig() : AdsConfig?

    fun getRepository() : AdsRepository

}
