package app.ui.iap

import ads3.BaseAdsComposeActivityHost
import ads.AdsDecision
import ads.AdsRepository
import ads.adsSettingsDataStore
import androidx.annotation.StringRes
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.datamanager.DataManager
import ui.base.BaseView

/**
 * Base of the Compose view models of screens that sell the ad-removal purchase.
 */
abstract class IapAdsComposeViewModel<M : DataManager, N : BaseView>(dataManager: M) :
    BaseAdsComposeActivityHost<M, N>(dataManager) {

    /** The purchase helper's latest ownership of each product, mirrored by the screen. */
    val mutablePurchaseMap = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val purchaseMap: StateFlow<Map<String, Boolean>> = mutablePurchaseMap

    fun getString(@StringRes resId: Int): String = getString2(resId)

    /**
     * The purchase helper's verified ownership of each product. An owned remove-ads product turns
     * the ads off for good (stored in the ads settings); anything else leaves the decision as it is.
     */
    open suspend fun updatePurchases(purchases: Map<String, Boolean>) {
        if (purchases[getString(R.string.sku_remove_ads_id)] == true) {
            AdsRepository(dataManager.applicationContext.adsSettingsDataStore).setAdsDecision(AdsDecision.NO)
            setShouldShowAds(AdsDecision.NO)
        }
    }
}
