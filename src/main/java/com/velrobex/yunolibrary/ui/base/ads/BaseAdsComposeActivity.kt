/*
 * Shows a Compose screen inside a Material theme. The subclass content fills the space above a
 * banner slot, and BaseDialogs is drawn after them. The banner slot is a single FrameLayout that
 * is handed both to BannerAd in composition and to the ads manager in onPostCreate. onPostCreate
 * loads a banner only for a non-empty banner unit id and an interstitial only for a non-blank one.
 * loadItems adds a job collecting ads decisions; each is written to the view model and to Compose
 * state, which recomposes BannerAd, and then passed to checkShouldShowAds. The ads manager is
 * created on first use and released in onDestroy.
 */
package com.velrobex.yunolibrary.ui.base.ads

import android.os.Bundle
import androidx.activity.compose.setContent
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ads.AdsProvider
import ads.AdsCallback
import ads.AdsDecision
import factory.AdsManagerFactory
import ads3.BaseAdsComposeActivityHost
import ads4.BannerAd

abstract class BaseAdsComposeActivity<V : BaseAdsComposeActivityHost<*, *>> : BaseComposeActivity<V>() {

    /**
     * A null or empty id skips banner loading in onPostCreate, but BannerAd is still composed,
     * with an empty id from orEmpty.
     */
    abstract fun getBannerAdUnitId(): String?

    abstract fun getInterstitialAdUnitId(): String?

    private var adsManager: AdsProvider<*, *>? = null

    /** The screen's banner place, under its content; onPostCreate hands it to the ads manager. */
    private val bannerPlace by lazy { FrameLayout(this) }

    /** The ads decision last collected, which BannerAd shows the banner place by. */
    private val adsDecision = mutableStateOf(AdsDecision.DUNNO)

    @Composable
    abstract fun getColors(): Colors

    @Composable
    abstract fun getShapes(): Shapes

    @Composable
    abstract fun ScreenContent()

    /**
     * Final, so every subclass gets this layout. Because of weight(1f), ScreenContent takes all
     * the height the banner leaves, and the banner sits at the bottom of the Column.
     */
    final override fun setComposeContent() {
        setContent {
            MaterialTheme(
                colors = getColors(),
                shapes = getShapes(),
                typography = MaterialTheme.typography
            ) {
                Column {
                    Box(Modifier.weight(1f)) { ScreenContent() }
                    // Reading adsDecision.value here subscribes this composition, so each
                    // collected decision recomposes BannerAd. Before the first emission the value
                    // is DUNNO.
                    BannerAd(shouldShowAds = adsDecision.value, bannerAdUnitId = getBannerAdUnitId().orEmpty(), view = bannerPlace)
                }
                BaseDialogs()
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // An id made only of spaces passes this check, whereas the interstitial check below uses
        // isNullOrBlank.
        if (getBannerAdUnitId().isNullOrEmpty().not()) {
            val adsManager = getAdsManager()
            val bannerAdUnitId = getBannerAdUnitId()
            // setupViewModel runs before each load, so it runs twice when both ids are set. It
            // also runs again for every collected decision.
            setupViewModel()
            // The !! relies on getBannerAdUnitId returning the same non-empty value it returned to
            // the check above.
            adsManager.loadBannerAd(
                this@BaseAdsComposeActivity,
                bannerPlace,
                bannerAdUnitId!!,
                false
            )
        }
        if (getInterstitialAdUnitId().isNullOrBlank().not()) {
            val adsManager = getAdsManager()
            val interstitialAdUnitId = getInterstitialAdUnitId()
            // If loading fails, the screen goes through finishActivity, which subclasses may
            // override. If it loads, the current time is stored in the repository from
            // lifecycleScope.
            val adsCallback = object : AdsCallback {
                override fun onAdFailedToLoad() {
                    finishActivity()
                }

                override fun onLoaded() {
                    lifecycleScope.launch {
                        val adsRepository = getAdsManager().getRepository()
                        val estimatedTime = System.currentTimeMillis()
                        adsRepository.setLastInterstitialLoadedTime(estimatedTime)
                    }
                }
            }
            setupViewModel()
            adsManager.loadInterstitialAd(
                this@BaseAdsComposeActivity,
                interstitialAdUnitId!!,
                adsCallback
            )
        }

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
     * Creates the manager once and reuses it; an override that returns its own manager leaves the
     * field null, so onDestroy won't release it.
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

    override suspend fun loadItems(
        coroutineScope: CoroutineScope?
    ): List<Job> = buildList {
        // The parent's jobs are collected first; a null coroutineScope then throws at the !!
        // below.
        addAll(super.loadItems(coroutineScope))
        add(
            coroutineScope!!.launch {
                getViewModel().getShouldShowAdsFlow().collect(
                    ComposeShouldShowAdsCollector(
                        this@BaseAdsComposeActivity
                    )
                )
            }
        )
    }

    private class ComposeShouldShowAdsCollector(private val activity: BaseAdsComposeActivity<*>) :
        FlowCollector<AdsDecision> {
        override suspend fun emit(value: AdsDecision) {
            // The decision is written to the view model and then to Compose state, so both hold it
            // before checkShouldShowAds runs.
            activity.getViewModel().shouldShowAds = value
            activity.adsDecision.value = value
            val adsManager = activity.getAdsManager()
            activity.setupViewModel()
            adsManager.checkShouldShowAds(
                value, activity, false
            )
        }
    }

}
