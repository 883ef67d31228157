package com.velrobex.yunocalendar.revamp.ui.solarterm

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.solarterm.SolarTermsActivityInjector
import com.velrobex.yunocalendar.revamp.ui.photoviewpager.BaseActivity2
import databinding.ActivitySolarTermsBinding

/**
 * Base of the solar terms screen: the data-binding screen base (layout, ads manager, error dialogs)
 * under the names this screen uses, injected once by SolarTermsActivityInjector. The view model is
 * bound to the layout as variable 1.
 */
abstract class Hilt_SolarTermsActivity : BaseActivity2<SolarTermsViewModel, ActivitySolarTermsBinding>() {

    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(SolarTermsActivityInjector(this))
    }

    abstract val layoutResId: Int

    abstract val activityName: String

    abstract fun setupObservers()

    final override fun getResId(): Int = layoutResId

    final override fun getScreenName(): String = activityName

    final override fun onInitComplete() = setupObservers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding?.setVariable(1, getScreenViewModel())
    }

    val dataBindingView: ViewDataBinding?
        get() = viewDataBinding

    val context: Context
        get() = this

    fun hasInterstitialAd() = shouldShowInterstitialAd()

    fun loadInterstitialAd(adUnitId: String) = initInterstitialAd(adUnitId)
}
