package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import a4.AdsProviderFactory
import bt.BasePresenter
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import d5.IapHelperProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.AdsProvider
import sn.PurchaseRecordCallback

/**
 * Base for data-binding ad screens that sell an ad-removal purchase. It registers with the shared
 * IAP helper in onCreate and releases it in onDestroy.
 */
abstract class BaseIapAdsActivity<T : ViewDataBinding, V : BasePresenter<*, *>> : BaseAdsActivity<T, V>() {
    var skuRemoveAdsId: String? = null

    override fun myBaseAdsPostResume() {
        if (IapHelperProvider.getIapHelper().isAutoRestorePurchases()) {
            // Skips the store query once the view model already holds purchases. Only an empty map
            // triggers a restore check on resume.
            if (createViewModel().purchaseMap.value.isEmpty()) {
                AppLogger.info("myBaseAdsPostResume ${getScreenTitle()} isAutoRestorePurchases viewModel.getPurchaseMapMutableStateFlow().value.isEmpty()")
                // skuRemoveAdsId is set in onCreate, so this `!!` throws if reached before then.
                // These callbacks only log and change no state.
                IapHelperProvider.getIapHelper().checkPurchaseRecord(this, skuRemoveAdsId!!, object : PurchaseRecordCallback {
                    override fun onPurchaseRecordRetrieved(
                        orderId: String?,
                        purchaseToken: String?,
                        isPurchased: Boolean
                    ) {
                        AppLogger.info("myBaseAdsPostResume ${getScreenTitle()} onPurchaseRecordRetrieved skuRemoveAds: $isPurchased")
                    }

                    override fun onPurchaseRecordCheckFailed(t: Throwable) {
                        AppLogger.error("myBaseAdsPostResume ${getScreenTitle()} onPurchaseRecordCheckFailed skuRemoveAds: $t")
                    }

                    override fun onPurchaseRecordRetrievedWithOrderId(orderId: String?, isPurchased: Boolean) {
                        AppLogger.info("myBaseAdsPostResume ${getScreenTitle()} onPurchaseRecordRetrieved skuRemoveAds: $isPurchased")
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The helper sees the result before the superclass handles it.
        IapHelperProvider.getIapHelper().handleActivityResult()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("BaseIapAdsActivity ${getScreenTitle()}: onCreate")
        super.onCreate(savedInstanceState)
        // This is set before the first resume, which the `!!` in myBaseAdsPostResume relies on.
        skuRemoveAdsId = getString(R.string.sku_remove_ads_id)
        IapHelperProvider.getIapHelper().register(this)
    }

    final override fun onDestroy() {
        // The helper is released before the superclass tears the activity down.
        IapHelperProvider.getIapHelper().onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        IapHelperProvider.getIapHelper().onResumeCheck(this, false)
    }

    final override fun onStop() {
        super.onStop()
    }

    private var iapViewModel: AdsProvider<*, *>? = null
    final override val adsManager: AdsProvider<*, *>
        get() = run {
            // Built lazily on first access and cached, so every later read returns the same
            // provider for this activity instance.
            if (iapViewModel == null) {
                iapViewModel = AdsProviderFactory.create()
            }
            iapViewModel!!
        }

    final override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val jobs = arrayListOf<Job>()
        // The superclass jobs are kept first, and the purchases job is appended, so the caller can
        // cancel all of them together.
        jobs.addAll(super.collectFlows(scope))
        val iapJob = scope.launch {
            IapHelperProvider.getIapHelper().getPurchasesStateFlow().collect(PurchaseMapCollector(this@BaseIapAdsActivity))
        }
        jobs.add(iapJob)
        return jobs
    }

    class PurchaseMapCollector(private val activity: BaseIapAdsActivity<*, *>) : FlowCollector<Map<String?, StoreProduct?>?> {
        override suspend fun emit(value: Map<String?, StoreProduct?>?) {
            // Null emissions are ignored, so the view model keeps its previous map.
            value?.let {
                AppLogger.info("collectFlows ${activity.getScreenTitle()} iapHelper.getPurchasesStateFlow().collect -> $it")
                val viewModel = activity.createViewModel()
                // mirror the helper's purchases into the view model's state
                AppLogger.info("updatePurchaseMap: $value")
                // Replaces the whole map rather than merging it. Keys missing from `value`
                // disappear from the state.
                viewModel.mutablePurchaseMap.update { value }

                // Runs in the view model's scope, so cancelling the collecting scope does not
                // cancel this update.
                viewModel.viewModelScope.launch {
                    viewModel.updatePurchases(value)
                }
            }
        }

    }
}
