/*
 * An activity base that ties ads to a boolean visibility flow and a provider that is built on
 * first request. fetchItems returns the parent's jobs plus one more job that collects
 * visibilityState. Each emitted value becomes AdsDecision.YES or NO, runs prepareAds, and goes to
 * checkShouldShowAds. attachAds loads a banner into a given container through the same provider.
 * onDestroy releases the provider only if one was built.
 */
package com.velrobex.yunolibrary.ui.base.ads

import ads.AdsDecision
import ads.AdsProvider
import factory.AdsManagerFactory
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.velrobex.yunolibrary.ui.base.BaseNonMvvmActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Base activity that shows ads through an [AdManager].
 */
abstract class BaseAdsNonMvvmActivity : BaseNonMvvmActivity() {

    init {
        MutableLiveData<Any?>()
    }

    @JvmField
    val visibilityState: StateFlow<Boolean> = MutableStateFlow(value = false).asStateFlow()

    suspend fun collectFlowsSuspend(
        coroutineScope: CoroutineScope,
    ): MutableList<Job> {
        val activityJobs = mutableListOf<Job>()
        // This must call super.fetchItems, because the fetchItems override below delegates back
        // here and calling it would recurse without end.
        activityJobs.addAll(super.fetchItems(coroutineScope))
        activityJobs.add(element = coroutineScope.launch {
            visibilityState.collect(collector = AdsVisibilityCollector(activity = this@BaseAdsNonMvvmActivity))
        })
        return activityJobs
    }

    class AdsVisibilityCollector(
        private val activity: BaseAdsNonMvvmActivity,
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            val adsManager2 = activity.getAdsManager()
            // For example, true gives AdsDecision.YES and false gives AdsDecision.NO. prepareAds
            // runs before every check, and false is passed as the last argument.
            val adsVisibility = if (value) AdsDecision.YES else AdsDecision.NO
            activity.prepareAds()
            adsManager2.checkShouldShowAds(adsVisibility, activity, false)
        }
    }

    /**
     * This is final, so every subclass keeps the visibility collector job next to the parent's
     * jobs.
     */
    final override suspend fun fetchItems(scope: CoroutineScope): List<Job> =
        collectFlowsSuspend(coroutineScope = scope)

    /**
     * Created on first use by [getAdsManager].
     */
    @JvmField
    var adsManager: AdsProvider<*, *>? = null

    /**
     * A subclass that overrides this without assigning adsManager leaves the field null. onDestroy
     * would then not call onDestroy on that provider.
     */
    open fun getAdsManager(): AdsProvider<*, *> {
        if (adsManager == null) adsManager = AdsManagerFactory.create()
        return adsManager!!
    }

    /**
     * The order matches AdsVisibilityCollector: get the provider, run prepareAds, then load. false
     * is passed as the last argument.
     */
    fun attachAds(adsContainer: FrameLayout, adsId: String) {
        val ads2 = getAdsManager()
        prepareAds()
        ads2.loadBannerAd(this, adsContainer, adsId, false)
    }

    abstract fun prepareAds()

    /**
     * This is final, so subclasses react to resume through onAdsResumed, which runs after the
     * parent's onPostResume.
     */
    public final override fun onPostResume() {
        super.onPostResume()
        onAdsResumed()
    }

    open fun onAdsResumed() = Unit

    open fun closeScreen() {
        finish()
    }

    /**
     * The provider is released before the parent's teardown. The ?. skips this when getAdsManager
     * was never called.
     */
    public override fun onDestroy() {
        adsManager?.onDestroy()
        super.onDestroy()
    }

}
