/*
 * Handles in-app purchase results by hand for an activity with no view model and drives the ads
 * manager directly. Each time onAdsResumed runs, it checks the remove-ads purchase record without
 * any gate. A successful lookup or a result is passed to handleOrderRetrieved or
 * handlePurchaseRetrieved on lifecycleScope. A failed lookup resets the ads decision to DUNNO,
 * prepares ads and asks the manager to check with AdsDecision.YES. Its lifecycle overrides are
 * final, and they register the activity with IapHelper, forward resume and destroy to it, and set
 * the SKU used by the lookup.
 */
package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import factory.AdsManagerFactory
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import iap.IapHelper
import kotlinx.coroutines.launch
import ads.AdsDecision
import ads.AdsProvider
import iap.PurchaseResultCallback

/**
 * this class don't use mvvm
 * so have to handle everything manually
 */
abstract class BaseIapAdsNonMvvmActivity : BaseAdsNonMvvmActivity() {
    /**
     * Set in onCreate and force-unwrapped in onAdsResumed.
     */
    var skuRemoveAdsId: String? = null

    final override fun onAdsResumed() {
        // The lookup has no opt-in flag or empty-state check, so it runs on every ads resume.
        IapHelper.getInstance()!!.checkPurchaseRecord(this, skuRemoveAdsId!!, object : PurchaseResultCallback {
            override fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isPurchased: Boolean) {
                AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased + "   purchaseToken: " + purchaseToken)
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    // The flag is passed along with its negation, so a purchase gives (true,
                    // false) and no purchase gives (false, true).
                    handleOrderRetrieved(this@BaseIapAdsNonMvvmActivity, isPurchased, !isPurchased)
                }
            }

            override fun onResult(purchaseToken: String?, isPurchased: Boolean) {
                AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    // This follows the same pattern through handlePurchaseRetrieved, so an
                    // unpurchased result gives (false, true).
                    handlePurchaseRetrieved(this@BaseIapAdsNonMvvmActivity, isPurchased, !isPurchased)
                }
            }

            override fun onError(t: Throwable) {
                AppLogger.error("onPurchaseRecordCheckFailed skuRemoveAds: " + t)
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    // The stored decision is reset to DUNNO before prepareAds and before the
                    // manager's check runs with AdsDecision.YES, in that order.
                    getAdsManager().getRepository().setAdsDecision(AdsDecision.DUNNO)
                    val manager = getAdsManager()
                    prepareAds()
                    manager.checkShouldShowAds(AdsDecision.YES, this@BaseIapAdsNonMvvmActivity, false)
                }
            }
        }, false)
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the SKU here, in the final onCreate, ensures onAdsResumed finds it set.
        skuRemoveAdsId = getString(R.string.sku_remove_ads_id)
        IapHelper.getInstance()!!.setActivity(this)
    }

    final override fun onDestroy() {
        IapHelper.getInstance()!!.onDestroy()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // False is passed as the helper's second argument.
        IapHelper.getInstance()!!.onResume(this, false)
    }

    final override fun onStop() {
        super.onStop()
    }

    private var iapViewModel: AdsProvider<*, *>? = null
    /**
     * Creates the provider once and caches it, so the error path's two calls to getAdsManager
     * reach the same provider.
     */
    final override fun getAdsManager(): AdsProvider<*, *> =
        run {
            if (iapViewModel == null) {
                iapViewModel = AdsManagerFactory.create()
            }
            iapViewModel!!
        }
}
