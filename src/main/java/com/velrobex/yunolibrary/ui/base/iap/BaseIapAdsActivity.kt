/*
 * Links a data-binding activity's ads setup to in-app purchase state held by the shared IapHelper.
 * onCreate reads the remove-ads SKU and registers the activity with the helper, and onResume and
 * onDestroy forward lifecycle events to it. fetchItems adds a job that collects the helper's
 * purchase map, and PurchaseMapCollector copies each non-null map into the view model and passes
 * it to updatePurchases. If a subclass opts in and the view model has no purchases yet,
 * onAdsResume asks the helper to check the purchase record. Those callbacks only log, so state
 * changes reach the view model only through the collected flow.
 */
package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import factory.AdsManagerFactory
import app.ui.base.BaseIapAdsPresenter
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import iap.IapHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.AdsProvider
import iap.PurchaseResultCallback

abstract class BaseIapAdsActivity<T : ViewDataBinding, V : BaseIapAdsPresenter<*>> : BaseAdsActivity<T, V>() {
    /**
     * Null until onCreate fills it from a string resource, and onAdsResume force-unwraps it, so
     * the ads-resume path must not run before onCreate.
     */
    var skuRemoveAdsId: String? = null

    override fun onAdsResume() {
        if (isAutoRestorePurchases()) {
            // The record is checked only while the mirrored map is still empty, so once
            // PurchaseMapCollector has pushed a non-empty map, later resumes skip the lookup.
            if (createViewModel().purchaseMap.value.isEmpty()) {
                AppLogger.info("myBaseAdsPostResume ${getScreenName()} isAutoRestorePurchases viewModel.getPurchaseMapMutableStateFlow().value.isEmpty()")
                // Every callback below only logs the outcome and changes no state.
                IapHelper.getInstance()!!.checkPurchaseRecord(this, skuRemoveAdsId!!, object : PurchaseResultCallback {
                    override fun onResult(
                        purchaseToken: String?,
                        isPurchased: Boolean
                    ) {
                        AppLogger.info("myBaseAdsPostResume ${getScreenName()} onPurchaseRecordRetrieved skuRemoveAds: $isPurchased")
                    }

                    override fun onError(t: Throwable) {
                        AppLogger.error("myBaseAdsPostResume ${getScreenName()} onPurchaseRecordCheckFailed skuRemoveAds: $t")
                    }

                    override fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isPurchased: Boolean) {
                        AppLogger.info("myBaseAdsPostResume ${getScreenName()} onPurchaseRecordRetrieved skuRemoveAds: $isPurchased")
                    }
                }, false)
            }
        }
    }

    /**
     * Subclasses return true to have onAdsResume restore purchases.
     */
    open fun isAutoRestorePurchases(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.info("BaseIapAdsActivity ${getScreenName()}: onCreate")
        super.onCreate(savedInstanceState)
        // This read follows super.onCreate, so the SKU is set before any resume callback can use
        // it.
        skuRemoveAdsId = getString(R.string.sku_remove_ads_id)
        // This registers the current activity with the shared helper, and onDestroy later releases
        // it through the helper's onDestroy.
        IapHelper.getInstance()!!.setActivity(this)
    }

    final override fun onDestroy() {
        // The helper is torn down before the superclass runs its own destroy logic.
        IapHelper.getInstance()!!.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // False is passed here whatever isAutoRestorePurchases returns, while the Compose variant
        // passes that flag.
        IapHelper.getInstance()!!.onResume(this, false)
    }

    final override fun onStop() {
        super.onStop()
    }

    private var iapViewModel: AdsProvider<*, *>? = null
    /**
     * Creates the provider on first call and caches it in iapViewModel, so every later call on
     * this instance returns the same object.
     */
    final override fun getAdsManager(): AdsProvider<*, *> =
        run {
            if (iapViewModel == null) {
                iapViewModel = AdsManagerFactory.create()
            }
            iapViewModel!!
        }

    final override suspend fun fetchItems(coroutineScope: CoroutineScope): List<Job> {
        val jobs = arrayListOf<Job>()
        // The parent's jobs come first, and the purchase-collecting job is appended, so the caller
        // receives all of them in one list.
        jobs.addAll(super.fetchItems(coroutineScope))
        val iapJob = coroutineScope.launch {
            // collect suspends for as long as the flow keeps running, so this job stays active
            // until it or its scope is cancelled.
            IapHelper.getInstance()!!.purchasesMap.collect(PurchaseMapCollector(this@BaseIapAdsActivity))
        }
        jobs.add(iapJob)
        return jobs
    }

    /**
     * Called once for each value the helper's purchase map flow emits.
     */
    class PurchaseMapCollector(private val activity: BaseIapAdsActivity<*, *>) : FlowCollector<Map<String, Boolean>?> {
        override suspend fun emit(value: Map<String, Boolean>?) {
            // A null emission is ignored, so the view model keeps its previous map.
            value?.let {
                AppLogger.info("collectFlows ${activity.getScreenName()} iapHelper.getPurchasesStateFlow().collect -> $it")
                val viewModel = activity.createViewModel()
                // mirror the helper's purchases into the view model's state
                AppLogger.info("updatePurchaseMap: $value")
                // The lambda ignores the old state and replaces the map entirely, so if {a: true}
                // is followed by {b: false}, the result is {b: false} and not a merge.
                viewModel.mutablePurchaseMap.update { value }

                // Launching in viewModelScope lets emit return without waiting for
                // updatePurchases, and ties that work to the view model's lifetime, not the
                // collector's.
                viewModel.viewModelScope.launch {
                    viewModel.updatePurchases(value)
                }
            }
        }

    }
}
