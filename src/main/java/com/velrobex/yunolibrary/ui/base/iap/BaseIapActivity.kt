/*
 * Binds the purchase helper singleton to a data-bound screen. The onCreate method hands the
 * activity to the helper, onResume notifies the helper each time the screen returns, and onDestroy
 * releases it. The fetchItems method adds a job that collects the helper's purchase map into the
 * presenter's updatePurchases. Every getInstance call is asserted non-null, so the helper must
 * exist before any of these callbacks run.
 */
package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.velrobex.yunolibrary.ui.base.BaseActivity
import app.ui.base.BaseIapAdsPresenter
import iap.IapHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BaseIapActivity<T : ViewDataBinding, V : BaseIapAdsPresenter<*>> : BaseActivity<T, V>() {

    /**
     * The returned list holds the parent's jobs first, then one purchase-collector job launched in
     * the given scope. That job stays active while the flow keeps emitting and the scope is alive.
     */
    override suspend fun fetchItems(scope: CoroutineScope): List<Job> {

        val items = ArrayList<Job>()

        items.addAll(super.fetchItems(scope))

        items.add(
            scope.launch {
                // Collecting suspends inside this job, so each new purchase map reaches the
                // presenter in order.
                IapHelper.getInstance()!!.purchasesMap.collect(IapFlowCollector(this@BaseIapActivity))
            }
        )

        return items
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the activity is registered with the helper once the parent
        // setup is done.
        IapHelper.getInstance()!!.setActivity(this)
    }


    private class IapFlowCollector<T : ViewDataBinding, V : BaseIapAdsPresenter<*>>(private val activity: BaseIapActivity<T, V>):
        FlowCollector<Map<String, Boolean>?> {
        /**
         * A null map returns early and leaves the presenter untouched. A map with one key set to
         * true is passed to updatePurchases as given.
         */
        override suspend fun emit(value: Map<String, Boolean>?) {
            activity.viewModel!!.updatePurchases(value ?: return)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, with this activity and false as arguments, after the parent's
        // onResume.
        IapHelper.getInstance()!!.onResume(this, false)
    }

    override fun onDestroy() {
        // The purchase helper is released before super.onDestroy runs.
        IapHelper.getInstance()!!.onDestroy()
        super.onDestroy()
    }
}
