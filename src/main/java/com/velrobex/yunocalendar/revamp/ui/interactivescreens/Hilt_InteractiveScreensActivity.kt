package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.MainBaseBinding
import com.google.android.gms.internal.ads.zq0
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Base of the interactive month pager: the data-binding screen base (layout, ads manager, error
 * dialogs) under the names this screen uses. The root base's component serves its view model.
 * [collectFlows] runs each time the screen is started; [dialogQueue] posts delayed page work on
 * the main thread.
 */
abstract class Hilt_InteractiveScreensActivity :
    BaseActivity2<InteractiveScreensViewModel, MainBaseBinding>() {

    val dialogQueue = Handler(Looper.getMainLooper())

    var hasSavedState = false

    abstract fun getLayoutResId(): Int

    abstract fun getBaseViewModel(): BaseViewModel<*, *>

    abstract fun initViews()

    abstract fun navigateBack()

    open suspend fun collectFlows(scope: CoroutineScope): ArrayList<Job> = ArrayList()

    final override fun getResId(): Int = getLayoutResId()

    final override fun getScreenViewModel(): BaseViewModel<*, *> = getBaseViewModel()

    final override fun onInitComplete() = initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        hasSavedState = savedInstanceState != null
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(exceptionHandler) {
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectFlows(this) }
        }
    }

    override fun onDestroy() {
        dialogQueue.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun logEvent(title: String?, event: String) = zq0.b(this, title, event)

    fun loadInterstitialAd(adUnitId: String) = initInterstitialAd(adUnitId)

    fun shouldShowAds() = shouldShowInterstitialAd()

    fun startAds() = showInterstitialAd()
}
