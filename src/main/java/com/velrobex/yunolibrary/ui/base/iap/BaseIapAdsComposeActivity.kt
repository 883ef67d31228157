/*
 * This is the Compose counterpart of the data-binding IAP activity and feeds the helper's purchase
 * map into the view model returned by getViewModel. loadItems starts a job that collects
 * IapHelper's purchasesMap, and PurchaseMapCollector replaces the view model's map with each
 * non-null emission and then calls updatePurchases. onCreate sets the remove-ads SKU and registers
 * the activity with the helper, onResume passes the auto-restore flag to the helper, and onDestroy
 * releases the helper. When auto-restore is on and no purchases are mirrored yet, onAdsResume
 * checks the purchase record with a listener that only logs.
 */
package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.ui.iap.IapAdsComposeViewModel
import factory.AdsManagerFactory
import iap.IapHelper
import logging.AppLogger
import com.velrobex.thailandcalendar.R
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.AdsProvider
import iap.PurchaseResultCallback

abstract class BaseIapAdsComposeActivity<V : IapAdsComposeViewModel<*, *>> :
    BaseAdsComposeActivity<V>() {

    /**
     * Set in onCreate and force-unwrapped in onAdsResume, so that path needs onCreate to have run
     * first.
     */
    var skuRemoveAdsId: String? = null

    private var iapViewModel: AdsProvider<*, *>? = null
    /**
     * Creates the provider on the first call and reuses it afterwards for the life of this
     * activity.
     */
    final override fun getAdsManager(): AdsProvider<*, *> =
        run {
            if (iapViewModel == null) {
                iapViewModel = AdsManagerFactory.create()
            }
            iapViewModel!!
        }

    /**
     * fetch and action all things involve viewmodel , i.e. observe flow
     *
     */
    override suspend fun loadItems(scope: CoroutineScope?): List<Job> {
        val jobs = arrayListOf<Job>()
        jobs.addAll(super.loadItems(scope))
        // The parameter type allows null, but it is force-unwrapped here, so every caller must
        // pass a scope.
        val iapJob = scope!!.launch {
            // The collection suspends until the job or the scope is cancelled.
            IapHelper.getInstance()!!.purchasesMap.collect(PurchaseMapCollector(this@BaseIapAdsComposeActivity))
        }
        jobs.add(iapJob)
        return jobs
    }

    class PurchaseMapCollector(private val activity: BaseIapAdsComposeActivity<*>) :
        FlowCollector<Map<String, Boolean>?> {
        override suspend fun emit(value: Map<String, Boolean>?) {
            // Null emissions are skipped and leave the current map in place.
            value?.let {
                val viewModel: IapAdsComposeViewModel<*, *> = activity.getViewModel()
                // mirror the helper's purchases into the view model's state
                AppLogger.info("updatePurchaseMap: $value")
                // The map is replaced rather than merged, so entries missing from the new emission
                // are dropped.
                viewModel.mutablePurchaseMap.update { value }
                // updatePurchases runs in the view model's own scope, so emit returns before it
                // finishes.
                viewModel.viewModelScope.launch {
                    viewModel.updatePurchases(value)
                }
            }
        }

    }

    /**
     * Only logs each outcome of the record check, and the purchase state itself arrives through
     * PurchaseMapCollector.
     */
    class PurchaseRecordListener : PurchaseResultCallback {
        override fun onResult(
            purchaseToken: String?,
            isPurchased: Boolean
        ) {
            AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
        }

        override fun onError(t: Throwable) {
            AppLogger.error("onPurchaseRecordCheckFailed skuRemoveAds: $t")
        }

        override fun onSuccess(purchaseToken: String?, inAppPurchaseData: String?, isPurchased: Boolean) {
            AppLogger.info("onPurchaseRecordRetrieved skuRemoveAds: " + isPurchased)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data) ?: super.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onAdsResume() {
        // The lookup runs only when the subclass opts in and the view model's map is empty, e.g. a
        // later resume after a non-empty map has arrived skips it.
        if (isAutoRestorePurchases() && getViewModel().purchaseMap.value.isEmpty()) {
            IapHelper.getInstance()!!.checkPurchaseRecord(this, skuRemoveAdsId!!, PurchaseRecordListener(), false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val p = IapHelper.getInstance()!!
        // The SKU is read after super.onCreate, so it is ready before onAdsResume can force-unwrap
        // it.
        skuRemoveAdsId = context.getString(R.string.sku_remove_ads_id)
        p.setActivity(this)
    }

    override fun onDestroy() {
        IapHelper.getInstance()!!.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Unlike the other two base activities, this one passes the subclass's auto-restore choice
        // to the helper.
        IapHelper.getInstance()!!.onResume(this, isAutoRestorePurchases())
    }

    final override fun onStop() {
        super.onStop()
    }

    open fun isAutoRestorePurchases(): Boolean = false
}
