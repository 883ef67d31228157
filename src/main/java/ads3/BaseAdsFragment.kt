/*
 * Fragment counterpart of the dialog base. One collecting coroutine creates the ads provider when
 * needed, reruns setupObservers and checks each shouldShowAds decision against the host activity.
 * onDestroyView destroys and clears the provider, so a later view starts with a new one.
 */
package ads3

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ads.AdsProvider
import factory.AdsManagerFactory
import ui.base.BaseFragment

abstract class BaseAdsFragment<T:ViewDataBinding,V: AdsViewModel<*,*>>: BaseFragment<T,V>() {
    // Ads Manager(有的话)
    protected var adManager: AdsProvider<*,*>? = null

    /**
     * Unlike the dialog base this stays overridable, while onViewCreated is final here.
     */
    override suspend fun collectStates(scope: CoroutineScope): List<Job> {
        return collectFlows(scope)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onDestroyView() {
        // Ads Manager Destroy
        adManager?.onDestroy()
        adManager = null
        super.onDestroyView()
    }

    /**
     * Collect Flows
     */
    private suspend fun collectFlows(scope: CoroutineScope):MutableList<Job>{
        val jobs = arrayListOf<Job>()
        jobs.addAll(emptyList())
        jobs.add(element = scope.launch {
            // collect suspends until the scope is cancelled, so the returned list holds one
            // long-lived job.
            viewModel.shouldShowAdsFlow.collect { shouldShowAds ->
                // AdManager
                if(adManager == null)
                    adManager = AdsManagerFactory.create()
                val manager = adManager!!
                val activity = requireActivity()
                setupObservers()
                manager.checkShouldShowAds(shouldShowAds,activity,false)
            }
        })
        return jobs
    }

}
