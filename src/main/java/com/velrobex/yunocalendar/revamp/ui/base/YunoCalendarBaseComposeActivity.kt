/*
 * Base activity for Compose screens on BaseAdsComposeActivity. It supplies a Material 3 colour
 * scheme chosen by system dark mode, wraps the screen's Content in that theme, and turns ads off
 * unless a subclass names ad units. Errors follow the same mapping as the data-binding bases,
 * except that app throwables are shown with showMessageDialog and dismissal is reported through a
 * lambda. attachBaseContext applies AppLocale.current without a ViewPump wrapper. onCreate detects
 * a process-death restore through the tagged NoRetainFragment and restarts at Main2Activity, and
 * onResume and onPause forward to the view model and DateFormatHelper.
 */
package com.velrobex.yunocalendar.revamp.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import app.ui.base.BaseAdsView
import app.ui.base.BaseAdsViewModel
import app.ui.base.NoRetainFragment
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import app.stream.DateFormatHelper
import io.ktor.client.features.ServerResponseException
import java.util.Locale
import app.theme.AppLocale
import logging.AppLogger
import reporting.ErrorReporter
import app.ui.theme.AppColors
import ui.JsonParser

abstract class YunoCalendarBaseComposeActivity<V : BaseAdsViewModel<out BaseAdsView>> :
    BaseAdsComposeActivity<V>() {

    /**
     * Returns the Material 3 ColorScheme that ScreenContent installs: AppColors.darkColors() when
     * isSystemInDarkTheme() is true, lightColors() otherwise. Because it is read in composition, a
     * change of system theme is picked up on recomposition.
     */
    @Composable
    override fun getScaffoldState(): ColorScheme {
            return when (isSystemInDarkTheme()) {
                true -> AppColors.darkColors()
                false -> AppColors.lightColors()
            }
    }

    /**
     * Evaluated in ScreenContent before its own MaterialTheme is entered, so this returns the
     * typography of whatever Material 3 theme is already in scope, or the library defaults.
     */
    @Composable
    final override fun getWindowInfo(): Typography {
            return MaterialTheme.typography
    }

    /**
     * The Material 2 colours and shapes come from the androidx.compose.material theme in scope,
     * separate from the Material 3 scheme above.
     */
    @Composable
    override fun getColors(): androidx.compose.material.Colors = androidx.compose.material.MaterialTheme.colors

    @Composable
    override fun getShapes(): androidx.compose.material.Shapes = androidx.compose.material.MaterialTheme.shapes

    /** The screen's Content with its view model, in the app's Material 3 colours. */
    @Composable
    override fun ScreenContent() {
        MaterialTheme(colorScheme = getScaffoldState(), typography = getWindowInfo()) {
            Content(getViewModel())
        }
    }

    /**
     * Lets callers show a message by string resource id through showMessage.
     */
    fun showMessageRes(messageRes: Int) = showMessage(messageRes)

    /** No ads unless a screen names its ad units. */
    override fun getBannerAdUnitId(): String? = null

    /**
     * The interstitial id is null as well, so no interstitial unit is named unless a subclass
     * overrides this.
     */
    override fun getInterstitialAdUnitId(): String? = null

    /**
     * Final and empty: subclasses cannot add session clearing through this hook.
     */
    final override fun clearSessionData() {
    }

    /**
     * Starts Main2Activity without flags, then finishes this screen through finishSafely.
     */
    fun dismissScreen() {
        val intent = Intent(this, Main2Activity::class.java)
        startActivity(intent)
        finishSafely()
    }

    /**
     * The locale is set before any resources load, so all strings follow AppLocale.current.
     * Locale.setDefault also changes the default for the whole process. A null locale keeps the
     * system one.
     */
    final override fun attachBaseContext(base: Context) {
        val localeToSwitchTo = AppLocale.current
        if (localeToSwitchTo != null) {
            val resources = base.resources
            Locale.setDefault(localeToSwitchTo)
            val config = resources.configuration
            config.setLocale(localeToSwitchTo)
            val context = base.createConfigurationContext(config)
            // Unlike the data-binding bases, the context is passed up without a ViewPump wrapper.
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(base)
        }
    }

    /**
     * Final mapping of errors before the parent shows them; a null throwable reaches the parent
     * through else.
     */
    final override fun handleError(e: Throwable?) {
        when (e) {
            is NetworkConnectionException -> {
                if (TextUtils.isEmpty(e.message)) {
                    // A null or empty network message is replaced by the network_error string
                    // resource.
                    super.handleError(Throwable(getString(R.string.network_error)))
                } else {
                    super.handleError(e)
                }
            }
            is YunoCalendarThrowable, is AuthenticationThrowable -> {
                // Printed and reported, then shown as a message dialog with the throwable's own
                // title and no dismiss callback.
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                showMessageDialog(e.errorTitle, e.message, null)
            }
            is ServerResponseException -> {
                ErrorReporter.reportException(e)
                // Unpacking is attempted only when the message carries the 500 marker followed by
                // the quoted body.
                if (e.message != null && TextUtils.isEmpty(e.message).not() && e.message!!.contains("500") && e.message!!.contains(
                        "500 Internal Server Error. Text: \""
                    )
                ) {
                    // The piece after the marker is the body with its closing quote, which the
                    // substring below removes.
                    val partsTemp =
                        e.message!!.split("Internal Server Error. Text: \"".toRegex()).toTypedArray()
                    if (partsTemp.size > 1 && partsTemp[1].isNotEmpty()) {
                        try {
                            val tempLengthToReduce = 1 // to get rid of end string char(")
                            val json = partsTemp[1].substring(0, partsTemp[1].length - tempLengthToReduce)
                            // On success the ApiError's first and third components become a
                            // MyClientRequestException, and the return skips the fallbacks.
                            val (errorCode, _, errorDetail) = JsonParser().fromJson(
                                ApiError::class.java,
                                json
                            ) as ApiError
                            super.handleError(
                                MyClientRequestException(errorCode, errorDetail)
                            )
                            return
                        } catch (je: JsonSyntaxException) {
                            // A body that fails to parse is only printed, and control continues to
                            // the split on 500.
                            je.printStackTrace()
                        } catch (e2: java.lang.Exception) {
                            e2.printStackTrace()
                        }
                    }
                    // Puts "500" back in front of the text that follows its first occurrence, e.g.
                    // "500 Internal Server Error. Text: "x"".
                    val parts =
                        e.message!!.split("500".toRegex()).toTypedArray()
                    if (parts.size > 1) {
                        super.handleError(Exception("500" + parts[1]))
                        return
                    }
                }

                // Reached when nothing above returned; the Ktor type is dropped and only the
                // message is kept.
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
     * Final and empty, so subclasses cannot hook view model setup here.
     */
    final override fun setupViewModel() {}

    /**
     * Same mapping as handleError for network and app throwables, with onDismiss passed on in
     * every branch; server exceptions go to the parent unchanged.
     */
    final override fun showErrorDialog(
        e: Throwable?,
        onDismiss: (() -> Unit)?,
    ) {
            when (e) {
                is NetworkConnectionException -> {
                    if (TextUtils.isEmpty(e.message)) {
                        super.showErrorDialog(Throwable(getString(R.string.network_error)), onDismiss)
                    } else {
                        super.showErrorDialog(e, onDismiss)
                    }
                }
                is YunoCalendarThrowable, is AuthenticationThrowable -> {
                    e.printStackTrace()
                    ErrorReporter.report(e)
                    e as YunoCalendarThrowable
                    showMessageDialog(e.errorTitle, e.message, onDismiss)
                }
                else -> {
                    super.showErrorDialog(e, onDismiss)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // getViewModel() is called after the parent resumes, so the view model reacts once the
        // screen is resumed.
        getViewModel().onResume()
    }

    final override fun onPause() {
        // Calls DateFormatHelper.clear with this activity before the parent's onPause.
        DateFormatHelper.clear(this)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fm = supportFragmentManager
        // A saved state plus a found tagged fragment with retainEnabled set is treated as a
        // restore after process death.
        var noRetainFragment = fm.findFragmentByTag("ProcessDeathDetectorFragmentTag") as NoRetainFragment?
        if (savedInstanceState != null && noRetainFragment != null && noRetainFragment.retainEnabled) {
            // restart the whole app
            AppLogger.log("Process Death? Restart app.")
            // Clears the whole task and restarts at Main2Activity with no animation.
            val intent = Intent(context, Main2Activity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            // overridePendingTransition(0, 0) is called on both sides of finish to suppress the
            // transition.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            // Returning skips adding the detector fragment on the restart path.
            return
        } else if (noRetainFragment == null) {
            // On first creation the detector fragment is added with container id 0, so it has no
            // view and is later found only by its tag.
            noRetainFragment = NoRetainFragment.newInstance()
            fm.beginTransaction()
                .add(0, noRetainFragment, "ProcessDeathDetectorFragmentTag")
                .commit()
        }
    }
}
