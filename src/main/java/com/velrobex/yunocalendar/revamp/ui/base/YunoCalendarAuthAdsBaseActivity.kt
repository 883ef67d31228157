/*
 * Base activity for data-binding screens built on BaseAuthAdsActivity. It turns app, network and
 * Ktor server throwables into user-facing messages before handing them to the parent's handleError
 * or showErrorDialog. attachBaseContext runs before any resources load and applies
 * AppLocale.current, wrapping the result with ViewPump's context wrapper. onCreate then looks for
 * a tagged NoRetainFragment to detect a restore after the process was killed, and restarts the
 * task at Main2Activity in that case. onResume forwards to the view model, and onPause calls
 * DateFormatHelper.clear with this activity.
 */
package com.velrobex.yunocalendar.revamp.ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import app.ui.base.BaseAdsViewModel2
import app.ui.base.NoRetainFragment
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthAdsActivity
import app.stream.DateFormatHelper
import io.ktor.client.features.ServerResponseException
import java.util.Locale
import app.theme.AppLocale
import logging.AppLogger
import reporting.ErrorReporter
import ui.JsonParser
import io.github.inflationx.viewpump.ViewPumpContextWrapper as ContextWrapperHelper

abstract class YunoCalendarAuthAdsBaseActivity<T : ViewDataBinding, V : BaseAdsViewModel2<*>> :
    BaseAuthAdsActivity<T, V>() {

    /**
     * Starts Main2Activity and then finishes this activity through finishSafely. No intent flags
     * are added, so activities below this one stay on the back stack.
     */
    fun navigateToMainActivity() {
        val intent = Intent(this, Main2Activity::class.java)
        startActivity(intent)
        finishSafely()
    }

    /**
     * Maps an error before the parent shows it, and is final so subclasses cannot change the
     * mapping. A null throwable matches no branch and reaches the parent unchanged through else.
     */
    final override fun handleError(e: Throwable?) {
        when (e) {
            is NetworkConnectionException -> {
                // TextUtils.isEmpty is true for both null and "", so either is replaced by the
                // network_error string resource; a non-empty message is passed on as is.
                if (TextUtils.isEmpty(e.message)) {
                    super.handleError(Throwable(getString(R.string.network_error)))
                } else {
                    super.handleError(e)
                }
            }
            is YunoCalendarThrowable, is AuthenticationThrowable -> {
                // App and authentication throwables are printed and reported, then shown with
                // their own title in an alert dialog with no listener, instead of going through
                // the parent handler.
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable //smart cast
                showAlertDialog(e.errorTitle, e.message, null)
            }
            is ServerResponseException -> {
                ErrorReporter.reportException(e)
                // Only server errors whose message holds the 500 Internal Server Error. Text: "
                // marker are unpacked; any other message falls through to a plain Exception
                // carrying the same text.
                if (e.message != null && TextUtils.isEmpty(e.message).not() && e.message!!.contains("500") && e.message!!.contains(
                        "500 Internal Server Error. Text: \""
                    )
                ) {
                    // Splitting on the marker leaves the response body as the second piece. For
                    // example, ...Text: "{...}" gives partsTemp[1] = {...}", and dropping the one
                    // trailing character below leaves the JSON {...}.
                    val partsTemp =
                        e.message!!.split("Internal Server Error. Text: \"").toTypedArray()
                    if (partsTemp.size > 1 && partsTemp[1].isNotEmpty()) {
                        try {
                            val tempLengthToReduce = 1 // to get rid of end string char(")
                            val json = partsTemp[1].substring(0, partsTemp[1].length - tempLengthToReduce)
                            // ApiError is destructured by position: its first and third components
                            // become the code and detail of a MyClientRequestException, and the
                            // second is ignored. The return stops the fallbacks below from
                            // reporting the same error again.
                            val (errorCode, _, errorDetail) = JsonParser().fromJson(
                                ApiError::class.java,
                                json
                            ) as ApiError
                            super.handleError(
                                MyClientRequestException(errorCode, errorDetail)
                            )
                            return
                        } catch (je: JsonSyntaxException) {
                            je.printStackTrace()
                        } catch (e2: java.lang.Exception) {
                            e2.printStackTrace()
                        }
                    }
                    // Fallback: the text between the first "500" and the next one (or the end) is
                    // prefixed with "500" again. For example, "Server error(/x): 500 Internal
                    // Server Error. Text: "oops"" becomes "500 Internal Server Error. Text:
                    // "oops"".
                    val parts =
                        e.message!!.split("500").toTypedArray()
                    if (parts.size > 1) {
                        super.handleError(Exception("500" + parts[1]))
                        return
                    }
                }

                // Reached when the marker is absent or neither unpacking path produced a result.
                // Wrapping the exception in a plain Exception hides the Ktor type from the parent,
                // and the message here may be null.
                super.handleError(Exception(e.message))
            }
            is MyClientRequestException -> {
                super.handleError(e)
            }
            else -> {
                super.handleError(e)
            }
        }
    }

    /**
     * Applies the same mapping as handleError for network and app throwables, but forwards
     * onCancelListener so the caller hears when the dialog is cancelled. Server exceptions get no
     * unpacking here and go to the parent as they are.
     */
    final override fun showErrorDialog(
        e: Throwable?,
        onCancelListener: DialogInterface.OnClickListener?,
    ) {
        when (e) {
            is NetworkConnectionException -> {
                if (TextUtils.isEmpty(e.message)) {
                    super.showErrorDialog(Throwable(getString(R.string.network_error)), onCancelListener)
                } else {
                    super.showErrorDialog(e, onCancelListener)
                }
            }
            is YunoCalendarThrowable, is AuthenticationThrowable -> {
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                showAlertDialog(e.errorTitle, e.message, onCancelListener)
            }
            else -> {
                super.showErrorDialog(e, onCancelListener)
            }
        }
    }

    /**
     * Final and empty: subclasses cannot override these hooks, so nothing is observed through them
     * from this base.
     */
    final override fun setupObservers() {}

    final override fun observeUser() {}

    /**
     * attachBaseContext runs before onCreate, so the locale has to be set here for resources and
     * strings to follow it. Locale.setDefault changes the default for the whole process. A null
     * AppLocale.current keeps the base context's configuration.
     */
    final override fun attachBaseContext(base: Context) {
        val localeToSwitchTo = AppLocale.current
        if (localeToSwitchTo != null) {
            val resources = base.resources
            Locale.setDefault(localeToSwitchTo)
            val config = resources.configuration
            // setLocale edits the Configuration held by base.resources, and
            // createConfigurationContext then builds a context whose resources use that locale.
            config.setLocale(localeToSwitchTo)
            val context = base.createConfigurationContext(config)
            super.attachBaseContext(ContextWrapperHelper.wrap(context))
        } else {
            super.attachBaseContext(ContextWrapperHelper.wrap(base))
        }
    }

    final override fun onResume() {
        super.onResume()
        // viewModel is asserted non-null here, so this throws if it has not been set by the time
        // the activity resumes.
        viewModel!!.onResume()
    }

    final override fun onPause() {
        // Calls DateFormatHelper.clear with this activity before the parent's onPause runs.
        DateFormatHelper.clear(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        // A non-null savedInstanceState, together with a fragment found under this tag whose
        // retainEnabled is set, is treated as a restore after process death. The tag matches the
        // one the fragment is added under below.
        var noRetainFragment = fm.findFragmentByTag("ProcessDeathDetectorFragmentTag") as NoRetainFragment?
        if (savedInstanceState != null && noRetainFragment != null && noRetainFragment.retainEnabled) {
            // restart the whole app
            AppLogger.log("Process Death? Restart app.")
            // The restart clears the whole task and starts Main2Activity fresh, without animation.
            val intent = Intent(this, Main2Activity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            // Calling overridePendingTransition(0, 0) both before and after finish suppresses the
            // transition animation around the swap.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            // Returning skips adding the detector fragment on this path.
            return
        } else if (noRetainFragment == null) {
            // On first creation the detector is added with container id 0, so it has no view and
            // is found only by its tag on later creations.
            noRetainFragment = NoRetainFragment.newInstance()
            fm.beginTransaction()
                .add(0, noRetainFragment, "ProcessDeathDetectorFragmentTag")
                .commit()
        }
    }
}
