package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import a4.AdsProviderFactory
import bt.IapAdsComposeViewModel
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import d5.IapHelperProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.AdsProvider
import sn.PurchaseRecordCallback

/**
 * Compose variant of the IAP ads base. Same lifecycle wiring, with the view model taken from
 * getViewModel().
 */
abstract class BaseIapAdsComposeActivity<V : IapAdsComposeViewModel<*, *>> :
    BaseAdsComposeActivity<V>() {

    var skuRemoveAdsId: String? = null

    private var iapViewModel: AdsProvider<*, *>? = null
    final override val adsManager: AdsProvider<*, *>
        get() = run {
            // Lazily created once and cached for the life of this activity instance.
            if (iapViewModel == null) {
                iapViewModel = AdsProviderFactory.create()
            }
            iapViewModel!!
        }

    /**
     * fetch and action all things involve viewmodel , i.e. observe flow
     *
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val jobs = arrayListOf<Job>()
        // Superclass jobs come first, and the purchases collector is added last.
        jobs.addAll(super.collectFlows(scope))
        val iapJob = scope.launch {
            IapHelperProvider.getIapHelper().getPurchasesStateFlow().collect(PurchaseMapCollector(this@BaseIapAdsComposeActivity))
        }
        jobs.add(iapJob)
        return jobs
    }

    class PurchaseMapCollector(private val activity: BaseIapAdsComposeActivity<*>) :
        FlowCollector<Map<String?, StoreProduct?>?> {
        override suspend fun emit(value: Map<String?, StoreProduct?>?) {
            // A null map is dropped and leaves the current state untouched.
            value?.let {
                val viewModel: IapAdsComposeViewModel<*, *> = activity.getViewModel()
                // mirror the helper's purchases into the view model's state
                AppLogger.info("updatePurchaseMap: $value")
                // Overwrites the whole purchase map with the helper's latest value.
                viewModel.mutablePurchaseMap.update { value }
                // Launched in viewModelScope, independent of the collecting scope.
                viewModel.viewModelScope.launch {
                    viewModel.updatePurchases(value)
                }
            }
        }

    }

    /**
     * Only logs the outcome and updates nothing.
     */
    class PurchaseRecordListener : PurchaseRecordCallback {
        override fun onPurchaseRecordRetrieved(
            orderId: String?,
            purchaseToken: String?,
            isPurchased: Boolean
        ) {
            AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
        }

        override fun onPurchaseRecordCheckFailed(t: Throwable) {
            AppLogger.error("onPurchaseRecordCheckFailed skuRemoveAds: $t")
        }

        override fun onPurchaseRecordRetrievedWithOrderId(orderId: String?, isPurchased: Boolean) {
            AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        IapHelperProvider.getIapHelper().handleActivityResult()
        super.onActivityResult(requestCode, resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onAdsResume() {
        // Short-circuits, so the view model is read only when auto-restore is on. A non-empty map
        // skips the check.
        if (IapHelperProvider.getIapHelper().isAutoRestorePurchases() && getViewModel().purchaseMap.value.isEmpty()) {
            // Needs skuRemoveAdsId from onCreate. The `!!` throws otherwise.
            IapHelperProvider.getIapHelper().checkPurchaseRecord(this, skuRemoveAdsId!!, PurchaseRecordListener())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = IapHelperProvider.getIapHelper()
        skuRemoveAdsId = getContext().getString(R.string.sku_remove_ads_id)
        p.register(this)
    }

    override fun onDestroy() {
        IapHelperProvider.getIapHelper().onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Passes the overridable flag, which is false unless a subclass opts in.
        IapHelperProvider.getIapHelper().onResumeCheck(this, isAutoRestorePurchases())
    }

    final override fun onStop() {
        super.onStop()
    }

    /**
     * Subclasses return true to have onResumeCheck restore purchases.
     */
    open fun isAutoRestorePurchases(): Boolean = false
}
