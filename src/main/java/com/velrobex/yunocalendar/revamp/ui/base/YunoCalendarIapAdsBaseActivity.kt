/*
 * Base activity for data-binding screens with sign-in, in-app purchases and ads, built on
 * BaseAuthIapAdsActivity. Errors go through handleError or showErrorDialog. These turn network,
 * app-specific and HTTP 500 exceptions into messages, then pass them to the base class or show an
 * alert. onCreate adds a tagged NoRetainFragment. When saved state arrives while that fragment
 * still has retainEnabled set, it logs a suspected process death and restarts the task at
 * mainActivityClass. Signed-in users then get the stored locale, and each resume asks the view
 * model to check ads.
 */
package com.velrobex.yunocalendar.revamp.ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseIapAdsPresenter
import app.ui.base.NoRetainFragment
import app.ui.base.handleOnResumeAdsCheck
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsActivity
import io.ktor.client.features.ServerResponseException
import kotlinx.coroutines.launch
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import logging.AppLogger
import reporting.ErrorReporter
import com.google.gson.Gson
import app.stream.DateFormatHelper

abstract class YunoCalendarIapAdsBaseActivity<T : ViewDataBinding, V : BaseIapAdsPresenter<*>> :
        BaseAuthIapAdsActivity<T, V>() {

    /**
     * Target of the task restart in onCreate.
     */
    val mainActivityClass: Class<*> = Main2Activity::class.java

    /**
     * Every context this activity runs in is wrapped by ViewPump; the stored locale is applied in
     * onCreate.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * Maps each exception type to what the base handler or an alert receives, and branches that
     * return never reach the final super.handleError. A NetworkConnectionException with a blank
     * message is replaced by the network_error string. One with text falls out of the when and is
     * passed on unchanged.
     */
    final override fun handleError(e: Throwable?) {
        when (e) {
            is NetworkConnectionException -> {
                if (TextUtils.isEmpty(e.message)) {
                    super.handleError(Throwable(getString(R.string.network_error)))
                    return
                }
            }
            is YunoCalendarThrowable,
            is AuthenticationThrowable -> {
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                // Shows the exception's own title and message as an alert instead of calling the
                // base handler, with no dismiss listener.
                showAlertDialog(e.errorTitle, e.message, null)
                return
            }
            is ServerResponseException -> {
                ErrorReporter.reportException(e)
                e.message?.let {
                    // Only HTTP 500 messages that carry a quoted response body are unpacked. Any
                    // other ServerResponseException ends at the plain Exception below, which keeps
                    // just its message text.
                    if (!TextUtils.isEmpty(it) && it.contains("500") && it.contains("500 Internal Server Error. Text: \"")) {
                        val spl = it.split("Internal Server Error. Text: \"")
                        if (spl.size > 1 && spl[1].isNotEmpty()) {
                            try {
                                // Drops the last character, the closing quote of the body. A
                                // message ending in Text: "{...}" leaves {...}, which Gson then
                                // parses as an ApiError.
                                val extracted = spl[1].substring(0, spl[1].length - 1)
                                val jsonObj = Gson().fromJson(
                                    extracted,
                                    ApiError::class.java
                                ) as ApiError
                                // The first and third components of the ApiError become the code
                                // and message of the MyClientRequestException given to the base
                                // handler.
                                val (errorCode, _, errorMessage) = jsonObj
                                super.handleError(
                                    MyClientRequestException(
                                        code = errorCode,
                                        message = errorMessage
                                    )
                                )
                                return
                            } catch (je: JsonSyntaxException) {
                                je.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Reached when the body is missing or fails to parse. The text after the
                        // first "500" is kept with "500" put back in front, so "Error 500
                        // Internal..." becomes "500 Internal...".
                        val spl2 = it.split("500")
                        if (spl2.size > 1) {
                            super.handleError(Exception("500${spl2[1]}"))
                            return
                        }
                    }
                }
                super.handleError(Exception(e.message))
                return
            }
            is MyClientRequestException -> {
                super.handleError(e)
                return
            }
        }
        super.handleError(e)
    }

    /**
     * Final and empty, so subclasses cannot hook in here.
     */
    final override fun setupObservers() {
        // Do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        var noRetainFragment = fm.findFragmentByTag(
            "ProcessDeathDetectorFragmentTag"
        ) as NoRetainFragment?
        if (savedInstanceState != null && noRetainFragment != null && noRetainFragment.retainEnabled) {
            AppLogger.info("Process Death? Restart app.")
            val restartIntent = Intent(self, mainActivityClass).apply {
                // Flag to rebuild your task
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            }
            // Disable the animation
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
            startActivity(restartIntent)
        } else if (noRetainFragment == null) {
            // set up ProcessDeathDetector
            noRetainFragment = NoRetainFragment.newInstance()
            // When no detector fragment exists yet, one is added so that a later recreation finds
            // it by tag.
            val transaction = fm.beginTransaction()
            transaction.add(noRetainFragment, "ProcessDeathDetectorFragmentTag")
            transaction.commit()
        }

        // Apply the stored locale
        val dm = viewModel!!.dataManager
        // The locale is applied only when the access token is non-blank. viewModel must already be
        // set by super.onCreate, or the !! throws.
        if (!dm.getAccessToken().isNullOrBlank()) {
            val  displayMetrics = resources.displayMetrics
            val conf = resources.configuration
            conf.setLocale(dm.getLocale())
            resources.updateConfiguration(conf, displayMetrics)
        }
    }

    final override fun onPause() {
        // Runs before the base class pause handling.
        DateFormatHelper.clear(this)
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        val vm = viewModel!!
        // The ads check runs in the view model's scope, so its lifetime follows the view model
        // rather than this activity.
        vm.viewModelScope.launch { vm.handleOnResumeAdsCheck() }
    }

    /**
     * Final and empty, which blocks subclass overrides.
     */
    final override fun onAdsResume() {
    }

    /**
     * Uses the same type mapping as handleError but keeps the caller's listener on the dialog.
     * Server and client request exceptions go straight to the base dialog.
     */
    final override fun showErrorDialog(e: Throwable?, listener: DialogInterface.OnClickListener?) {
        when (e) {
            is NetworkConnectionException -> {
                if (TextUtils.isEmpty(e.message)) {
                    super.showErrorDialog(Throwable(getString(R.string.network_error)), listener)
                    return
                }
            }
            is YunoCalendarThrowable,
            is AuthenticationThrowable -> {
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                showAlertDialog(e.errorTitle, e.message, listener)
                return
            }
        }
        super.showErrorDialog(e, listener)
    }
}
