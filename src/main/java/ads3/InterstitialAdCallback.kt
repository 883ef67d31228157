/*
 * Interstitial ad callback: a load failure closes the activity's screen, and a successful load
 * stores the current epoch-millisecond time as the last shown time.
 */
package ads3

import androidx.lifecycle.lifecycleScope
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import ads.AdsCallback
import kotlinx.coroutines.launch

/**
 * 插屏广告回调
 */
class InterstitialAdCallback(activity: BaseAdsNonMvvmActivity) : AdsCallback {
    // Holding Reference
    private val activity : BaseAdsNonMvvmActivity = activity

    override fun onAdFailedToLoad() {
        activity.closeScreen()
    }

    override fun onLoaded() {
        // Update last ads show time
        activity.lifecycleScope.launch {
            activity.getAdsManager().getRepository().apply {
                updateLastShownTime(System.currentTimeMillis())
            }
        }
    }

}
