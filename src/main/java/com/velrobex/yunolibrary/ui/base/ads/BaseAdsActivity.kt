/*
 * Gives data-binding screens one ads manager, created on first use, shared by every ads call, and
 * released in onDestroy. initInterstitialAds loads an interstitial whose callback calls
 * finishActivity when loading fails and stores the load time when it succeeds. fetchItems adds a
 * job that collects the view model's ads decisions. For each decision, the observers are set up
 * again and the decision is passed to checkShouldShowAds. onPostResume is final, so subclasses
 * react to resume through onAdsResume.
 */
package com.velrobex.yunolibrary.ui.base.ads

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.velrobex.yunolibrary.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ads.AdsProvider
import ads.AdsCallback
import ads.AdsDecision
import factory.AdsManagerFactory
import logging.AppLogger
import ads3.AdsViewModel

abstract class BaseAdsActivity<T : ViewDataBinding, V : AdsViewModel<*, *>> :
    BaseActivity<T, V>() {

    /**
     * Stays null until getAdsManager first runs, so onDestroy has nothing to release on a screen
     * that never touched ads.
     */
    private var adsManager: AdsProvider<*, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        adsManager?.onDestroy()
        super.onDestroy()
    }

    final override fun onPostResume() {
        super.onPostResume()
        onAdsResume()
    }

    /**
     * Builds the manager through the factory once and returns the same one afterwards; the !!
     * holds because the field was just assigned. An override that returns its own manager leaves
     * this field null, so onDestroy won't release it.
     */
    open fun getAdsManager(): AdsProvider<*, *> {
        adsManager = adsManager ?: AdsManagerFactory.create()
        return adsManager!!
    }

    open fun onAdsResume() {

    }

    open fun finishActivity() {
        finish()
    }

    fun initInterstitialAds(adUnitId: String) {
        getAdsManager().loadInterstitialAd(
            this, adUnitId, InterstitialAdCallback(
                this
            )
        )
    }

    private class InterstitialAdCallback(private val activity: BaseAdsActivity<*, *>) :
        AdsCallback {
        override fun onAdFailedToLoad() {
            activity.finishActivity()
        }

        override fun onLoaded() {
            // The write runs on lifecycleScope, so it is cancelled if the activity is destroyed
            // before it completes.
            activity.lifecycleScope.launch {
                val adsRepository = activity.getAdsManager().getRepository()
                val estimatedTime = System.currentTimeMillis()
                adsRepository.setLastInterstitialLoadedTime(estimatedTime)
            }
        }
    }

    override suspend fun fetchItems(
        coroutineScope: CoroutineScope
    ): List<Job> = buildList {
        // Keeps every job from the parent and adds one more, launched in the caller's scope;
        // viewModel must already be set, or the !! throws inside that job.
        addAll(super.fetchItems(coroutineScope))
        add(
            coroutineScope.launch {
                viewModel!!.shouldShowAdsFlow.collect(ShouldShowAdsCollector(this@BaseAdsActivity))
            }
        )
    }

    fun shouldShowAds() = getAdsManager().isAdsEnabled()

    private class ShouldShowAdsCollector(private val activity: BaseAdsActivity<*, *>) :
        FlowCollector<AdsDecision> {
        override suspend fun emit(value: AdsDecision) {
            // Runs once per emitted decision. setupObservers is called again each time, before
            // checkShouldShowAds receives the value.
            AppLogger.log("collectFlows ${activity.getScreenName()} viewModel.getShouldShowAdsFlow().collect { shouldShowAds -> $value")
            val adsManager = activity.getAdsManager()
            activity.setupObservers()
            adsManager.checkShouldShowAds(
                value, activity, false
            )
        }
    }

    fun startAds() {
        val adsManager = getAdsManager()
        adsManager.initAds(this)
    }

}
