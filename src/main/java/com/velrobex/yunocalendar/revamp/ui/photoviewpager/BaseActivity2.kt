/*
 * Gives data-binding screens a common activity. onCreate inflates the layout from getResId into
 * viewDataBinding and makes the activity its lifecycle owner before calling onInitComplete, so
 * subclass setup already has the binding. While fetchItems runs, each ads decision the screen's
 * view model emits goes to the lazily built ads manager. An interstitial is loaded with
 * initInterstitialAd, checked with shouldShowInterstitialAd and used up by showInterstitialAd,
 * which also closes the screen. The toast and dialog helpers skip their work once the activity is
 * finishing.
 */
package com.velrobex.yunocalendar.revamp.ui.photoviewpager

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ads.AdsCallback
import ads.AdsProvider
import app.ui.base.BaseAdsViewModel2
import app.ui.base.ErrorView
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.BaseNonMvvmActivity
import factory.AdsManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Data-binding screen base: inflates [getResId] into [viewDataBinding], owns the ads manager and one
 * interstitial, and shows the error/dialog calls of [ErrorView]. The screen supplies its view model.
 */
abstract class BaseActivity2<V : BaseAdsViewModel2<*>, T : ViewDataBinding> : BaseNonMvvmActivity(), ErrorView {

    /**
     * Null until onCreate assigns it, so subclasses can only use it (for example to set binding
     * variables) after calling super.onCreate.
     */
    var viewDataBinding: ViewDataBinding? = null

    /**
     * Built by the factory on first access; onDestroy always reads it, so it exists by the end of
     * every screen's life even if nothing else touched it.
     */
    val adsManager: AdsProvider<*, *> by lazy { AdsManagerFactory.create() }

    private var interstitialAdUnitId: String? = null
    /**
     * Set by the load callbacks and cleared by showInterstitialAd, so one loaded ad is shown
     * through this class at most once.
     */
    private var interstitialLoaded = false

    val activityContext: Context
        get() = this

    abstract fun getResId(): Int

    abstract fun getScreenName(): String

    abstract fun getScreenViewModel(): BaseViewModel<*, *>

    abstract fun onInitComplete()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both inflates the layout and installs it as the activity's content; T
        // only fixes the generated binding type.
        viewDataBinding = DataBindingUtil.setContentView<T>(this, getResId())
        // With a lifecycle owner, LiveData used in the layout updates the views only while the
        // activity is started.
        viewDataBinding?.lifecycleOwner = this
        // Runs last so the subclass hook sees a ready binding.
        onInitComplete()
    }

    /** Each time the screen starts: its view model's ads decision, handed to the ads manager. */
    override suspend fun fetchItems(scope: CoroutineScope): List<Job> = super.fetchItems(scope) + scope.launch {
        (getScreenViewModel() as BaseAdsViewModel2<*>).shouldShowAdsFlow.collect {
            // Every value emitted while the scope lives is forwarded, not only the first; the cast
            // above needs getScreenViewModel to return a BaseAdsViewModel2, or it throws
            // ClassCastException.
            adsManager.checkShouldShowAds(it, this@BaseActivity2, false)
        }
    }

    override fun onDestroy() {
        // The ads manager and the loading dialog are released before super.onDestroy, while the
        // window still exists.
        adsManager.onDestroy()
        dismissLoading()
        super.onDestroy()
    }

    fun initInterstitialAd(adUnitId: String) {
        // Kept for showInterstitialAd; a later call replaces both the unit id and the loaded
        // state.
        interstitialAdUnitId = adUnitId
        adsManager.loadInterstitialAd(this, adUnitId, object : AdsCallback {
            override fun onLoaded() {
                interstitialLoaded = true
            }

            override fun onAdFailedToLoad() {
                interstitialLoaded = false
            }
        })
    }

    /** True once an interstitial has loaded while ads are on. */
    fun shouldShowInterstitialAd() = interstitialLoaded && adsManager.isAdsEnabled()

    /** Shows the loaded interstitial once, then closes the screen. */
    fun showInterstitialAd() {
        // Precondition: initInterstitialAd must have run, or the unit id is null and the !! below
        // throws.
        interstitialLoaded = false
        adsManager.showInterstitialAd(this, interstitialAdUnitId!!, false)
        // The screen is finished right after the show request, without waiting for the ad to
        // close.
        finishSafely()
    }

    override fun showErrorMessage(messageId: Int) {
        if (!isFinishing) {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showTwoButtonDialog(
        title: String?,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        positiveAction: DialogInterface.OnClickListener?,
        negativeAction: DialogInterface.OnClickListener?
    ) {
        // A dialog built for a finishing activity may fail to attach to its window, so nothing is
        // shown then.
        if (!isFinishing) {
            AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(positiveButton, positiveAction)
                .setNegativeButton(negativeButton, negativeAction).show()
        }
    }

    override fun showLoading() {
        // loadingDialog comes from the base activity; nothing happens when it is absent or already
        // showing.
        if (loadingDialog != null && !isFinishing && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun openUrl(url: String) {
        val s = if (!url.startsWith("http://") && !url.startsWith("https://")) "http://$url" else url
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
    }

    override fun hideKeyboard() {
        // Without a focused view there is no window token, so the keyboard is left alone.
        currentFocus?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun handleError(e: Throwable?) {
        showErrorDialog(e, null)
    }

    override fun showErrorDialog(throwable: Throwable?, onClickListener: DialogInterface.OnClickListener?) {
        throwable?.printStackTrace()
        // A wrapped cause's message wins: an exception whose cause says "timeout" shows "timeout",
        // not the wrapper's own text.
        val message = throwable?.cause?.message ?: throwable?.message
        // Null or empty text gives the generic title with a blank message.
        if (message.isNullOrEmpty()) {
            showAlertDialog(getString(R.string.error_occurred), "", onClickListener)
        } else {
            showAlertDialog(getString(R.string.ncutils_error), message, onClickListener)
        }
    }

    override fun showAlertDialog(title: String?, message: String?, onClickListener: DialogInterface.OnClickListener?) {
        if (!isFinishing) {
            AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, onClickListener).show()
        }
    }

    override fun navigateToMainActivity() {
        startActivity(Intent(this, Main2Activity::class.java))
        // The main screen is started before this one finishes, so the user lands there, not on an
        // older screen.
        finishSafely()
    }

    override fun showMessage(title: String?, message: String?) {
        showAlertDialog(title, message, null)
    }

    override fun finishSafely() {
        if (!isFinishing) {
            finish()
        }
    }
}
