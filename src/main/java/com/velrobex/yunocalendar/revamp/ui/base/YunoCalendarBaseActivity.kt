/*
 * Base activity for data-binding screens on BaseAdsActivity, with the same error mapping as the
 * auth base except that handleError and onResume stay open for subclasses. Errors are normalised:
 * an empty network message becomes network_error, app throwables go to an alert dialog, Ktor 500
 * bodies are parsed into MyClientRequestException, and anything else reaches the parent.
 * attachBaseContext only wraps the context with ViewPump. onCreate runs the process-death check
 * against the tagged NoRetainFragment and restarts at mainActivityClass when it fires. It then
 * re-applies the locale from DataManager when an access token is stored.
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
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import app.datamanager.DataManager
import app.stream.DateFormatHelper
import io.ktor.client.features.ServerResponseException
import logging.AppLogger
import reporting.ErrorReporter
import ui.JsonParser
import io.github.inflationx.viewpump.ViewPumpContextWrapper as ContextWrapperHelper

abstract class YunoCalendarBaseActivity<T : ViewDataBinding, V : BaseAdsViewModel2<*>> :
    BaseAdsActivity<T, V>() {
    /**
     * This is the restart target used by onCreate; navigateToMainActivity names Main2Activity
     * directly instead.
     */
    val mainActivityClass: Class<*> = Main2Activity::class.java

    /**
     * Opens Main2Activity without flags, then finishes this activity through finishSafely.
     */
    fun navigateToMainActivity() {
        val intent = Intent(this, Main2Activity::class.java)
        startActivity(intent)
        finishSafely()
    }

    /**
     * This method is left open, so a subclass override replaces this mapping unless it calls
     * super. A null throwable falls through to the parent through else.
     */
    override fun handleError(e: Throwable?) {
        when (e) {
            is NetworkConnectionException -> {
                // Both null and "" count as empty here and are replaced by the network_error
                // string.
                if (TextUtils.isEmpty(e.message)) {
                    super.handleError(Throwable(getString(R.string.network_error)))
                } else {
                    super.handleError(e)
                }
            }
            is YunoCalendarThrowable, is AuthenticationThrowable -> {
                // These throwables are printed and reported, then shown with their own title in an
                // alert dialog with no listener.
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                showAlertDialog(e.errorTitle, e.message, null)
            }
            is ServerResponseException -> {
                ErrorReporter.reportException(e)
                // Requires both "500" and the full Text: " marker before the response body is
                // unpacked; other messages skip to the plain Exception at the end.
                if (e.message != null && TextUtils.isEmpty(e.message).not() && e.message!!.contains("500") && e.message!!.contains(
                        "500 Internal Server Error. Text: \""
                    )
                ) {
                    val partsTemp =
                        e.message!!.split("Internal Server Error. Text: \"").toTypedArray()
                    // partsTemp[1] is everything after the marker, closing quote included, which
                    // the substring strips before parsing.
                    if (partsTemp.size > 1 && partsTemp[1].isNotEmpty()) {
                        try {
                            val tempLengthToReduce = 1 // to get rid of end string char(")
                            val json = partsTemp[1].substring(0, partsTemp[1].length - tempLengthToReduce)
                            // The positional components of ApiError give the code (first) and
                            // detail (third) of the MyClientRequestException passed to the parent.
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
                    // For "...: 500 Internal Server Error. Text: "x"" this yields "500 Internal
                    // Server Error. Text: "x"", the text after the first 500 with the prefix put
                    // back.
                    val parts =
                        e.message!!.split("500").toTypedArray()
                    if (parts.size > 1) {
                        super.handleError(Exception("500" + parts[1]))
                        return
                    }
                }

                // Used when no marker is present or neither unpacking path returned.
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

    final override fun setupObservers() {}

    /**
     * Wraps with ViewPump only; the locale is applied later in onCreate rather than here.
     */
    final override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(newBase))
    }

    /**
     * The listener is forwarded in every branch. App throwables bypass the parent and show their
     * own title through showAlertDialog.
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

    override fun onResume() {
        super.onResume()
        // viewModel is asserted non-null after the parent resumes.
        viewModel!!.onResume()
    }

    final override fun onPause() {
        DateFormatHelper.clear(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        // A saved state plus a tagged fragment with retainEnabled set is taken as a process-death
        // restore.
        var noRetainFragment = fm.findFragmentByTag("ProcessDeathDetectorFragmentTag") as NoRetainFragment?
        if (savedInstanceState != null && noRetainFragment != null && noRetainFragment.retainEnabled) {
            // restart the whole app
            AppLogger.log("Process Death? Restart app.")
            val intent = Intent(this, mainActivityClass)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            // Both overridePendingTransition calls suppress the animation around finish.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
            // There is no return after startActivity, so the locale step below also runs on this
            // path.
            startActivity(intent)
        } else if (noRetainFragment == null) {
            // On first creation the fragment is added under the tag with container id 0, giving it
            // no view.
            noRetainFragment = NoRetainFragment.newInstance()
            fm.beginTransaction()
                .add(0, noRetainFragment, "ProcessDeathDetectorFragmentTag")
                .commit()
        }

        // Re-apply the stored locale when an access token is present
        val dm = viewModel!!.dataManager as DataManager
        // A null, empty or whitespace-only token leaves the configuration unchanged.
        val accessToken = dm.accessToken
        if (accessToken.isNullOrBlank().not()) {
            val displayMetrics = resources.displayMetrics
            val config = resources.configuration
            // The activity's resources are updated in place after super.onCreate, so any strings
            // already read keep the earlier locale.
            config.setLocale(dm.locale)
            resources.updateConfiguration(config, displayMetrics)
        }
    }
}
