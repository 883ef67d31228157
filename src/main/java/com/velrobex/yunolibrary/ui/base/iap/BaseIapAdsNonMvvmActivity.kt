package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import a4.AdsProviderFactory
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsNonMvvmActivity
import d5.IapHelperProvider
import kotlinx.coroutines.launch
import ads.AdsDecision
import ads.AdsProvider
import sn.PurchaseRecordCallback

/**
 * this class don't use mvvm
 * so have to handle everything manually
 */
abstract class BaseIapAdsNonMvvmActivity : BaseAdsNonMvvmActivity() {
    /**
     * Assigned in onCreate. myBaseAdsPostResume dereferences it with `!!`.
     */
    var skuRemoveAdsId: String? = null

    /**
     * With no view model to hold purchases, the record is queried on every post-resume, without
     * the empty-map gate.
     */
    final override fun myBaseAdsPostResume() {
        IapHelperProvider.getIapHelper().checkPurchaseRecord(this, skuRemoveAdsId!!, object : PurchaseRecordCallback {
            override fun onPurchaseRecordRetrievedWithOrderId(orderId: String?, isPurchased: Boolean) {
                AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased + "   orderId: " + orderId)
                // lifecycleScope cancels this handling if the activity is destroyed first.
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    // The third argument is always the negation of isPurchased.
                    handleOrderRetrieved(this@BaseIapAdsNonMvvmActivity, isPurchased, !isPurchased)
                }
            }

            override fun onPurchaseRecordRetrieved(orderId: String?, purchaseToken: String?, isPurchased: Boolean) {
                AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    handlePurchaseRetrieved(this@BaseIapAdsNonMvvmActivity, isPurchased, !isPurchased)
                }
            }

            override fun onPurchaseRecordCheckFailed(t: Throwable) {
                AppLogger.error("onPurchaseRecordCheckFailed skuRemoveAds: " + t)
                this@BaseIapAdsNonMvvmActivity.lifecycleScope.launch {
                    // A failed check resets the decision to DUNNO. Ads are then prepared and
                    // requested with YES, so failure falls back to showing ads.
                    adsManager.getRepository().setDecision(AdsDecision.DUNNO)
                    val manager = adsManager
                    prepareAds()
                    manager.checkShouldShowAds(AdsDecision.YES, this@BaseIapAdsNonMvvmActivity, false)
                }
            }
        })
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        IapHelperProvider.getIapHelper().handleActivityResult()
        super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skuRemoveAdsId = getString(R.string.sku_remove_ads_id)
        IapHelperProvider.getIapHelper().register(this)
    }

    final override fun onDestroy() {
        IapHelperProvider.getIapHelper().onDestroy()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        IapHelperProvider.getIapHelper().onResumeCheck(this, false)
    }

    final override fun onStop() {
        super.onStop()
    }

    private var iapViewModel: AdsProvider<*, *>? = null
    final override val adsManager: AdsProvider<*, *>
        get() = run {
            // Created on first access and reused afterwards.
            if (iapViewModel == null) {
                iapViewModel = AdsProviderFactory.create()
            }
            iapViewModel!!
        }
}
