package com.velrobex.yunolibrary.ui.base.iap

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.velrobex.yunolibrary.ui.base.BaseActivity
import iapprovider.IapManagerProvider
import iapviewmodel.IapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BaseIapActivity<T : ViewDataBinding, V : IapViewModel<*, *>> : BaseActivity<T, V>() {

    /**
     * Keeps every job started by super and adds one that feeds the product map into the view
     * model.
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {

        val items = ArrayList<Job>()

        items.addAll(super.collectFlows(scope))

        items.add(
            scope.launch {
                IapManagerProvider.getIapManager().productsFlow().collect(IapFlowCollector(this@BaseIapActivity))
            }
        )

        return items
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached only after super.onCreate has finished its setup.
        IapManagerProvider.getIapManager().attach(this)
    }


    private class IapFlowCollector<T : ViewDataBinding, V : IapViewModel<*, *>>(private val activity: BaseIapActivity<T, V>):
        FlowCollector<Map<*, *>?> {
        override suspend fun emit(value: Map<*, *>?) {
            // A null product map is skipped, so the view model keeps its previous products.
            activity.viewModel.setProducts(value ?: return)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The IAP manager sees the result before super handles it.
        IapManagerProvider.getIapManager().handleActivityResult()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, not only the first.
        IapManagerProvider.getIapManager().refresh(this, false)
    }

    override fun onDestroy() {
        // The IAP manager is released before super.onDestroy runs.
        IapManagerProvider.getIapManager().onDestroy()
        super.onDestroy()
    }
}
