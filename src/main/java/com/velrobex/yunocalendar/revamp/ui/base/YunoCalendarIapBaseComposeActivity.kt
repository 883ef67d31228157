/*
 * Compose base activity for screens with sign-in, in-app purchases and ads, built on
 * BaseAuthIapAdsComposeActivity. It routes errors the same way as the data-binding base activity
 * but shows message dialogs, and it runs the same process-death check in onCreate. The locale
 * comes from AppLocale.current and is set earlier, in attachBaseContext, with no access token
 * check. Each resume refetches calendar events once when the view model flag is raised, and always
 * resumes ads. ScreenContent wraps the screen's Content in a Material 3 theme built from
 * getScaffoldState and getWindowInfo, while getColors and getShapes pass Material 2 theme values
 * through.
 */
package com.velrobex.yunocalendar.revamp.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseAdsView
import app.ui.base.BaseIapAdsViewModel
import app.ui.base.NoRetainFragment
import app.ui.base.refetchNcCalendarEvents
import app.ui.base.resumeAds
import iap.IapHelper
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity
import auth.data.AuthSessionHelper
import io.ktor.client.features.ServerResponseException
import java.util.Locale
import kotlinx.coroutines.launch
import app.theme.AppLocale
import logging.AppLogger
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import reporting.ErrorReporter
import app.ui.theme.AppColors
import com.google.gson.Gson
import app.stream.DateFormatHelper

abstract class YunoCalendarIapBaseComposeActivity<V : BaseIapAdsViewModel<out BaseAdsView>> :
    BaseAuthIapAdsComposeActivity<V>() {

    /**
     * With AppLocale.current set, that locale becomes both the JVM default and the locale of a new
     * configuration context, so resources resolve in it from the start. When it is null, the base
     * context is used as is.
     */
    final override fun attachBaseContext(base: Context) {
        AppLocale.current?.let {
            val newContext = base.run {
                val conf = resources.configuration
                Locale.setDefault(it)
                conf.setLocale(it)
                createConfigurationContext(conf)
            }
            super.attachBaseContext(newContext)
        } ?: run {
            super.attachBaseContext(base)
        }
    }

    /**
     * Same mapping as the data-binding activity's handleError, except that app-specific errors go
     * to showMessageDialog.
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
                showMessageDialog(e.errorTitle, e.message, null)
                return
            }
            is ServerResponseException -> {
                ErrorReporter.reportException(e)
                e.message?.let {
                    if (!TextUtils.isEmpty(it) && it.contains("500") && it.contains("500 Internal Server Error. Text: \"")) {
                        // Regex treats each '.' as any character, so this split still finds the
                        // literal marker text.
                        val spl = Regex("Internal Server Error. Text: \"").split(it)
                        if (spl.size > 1 && spl[1].isNotEmpty()) {
                            try {
                                // Strips the closing quote of the body before Gson parses it into
                                // an ApiError. A JSON or other failure falls through to the "500"
                                // split below.
                                val extracted = spl[1].substring(0, spl[1].length - 1)
                                val jsonObj = Gson().fromJson(
                                    extracted,
                                    ApiError::class.java
                                ) as ApiError
                                val (errorCode, _, errorMessage) = jsonObj
                                super.handleError(
                                    MyClientRequestException(errorCode, errorMessage)
                                )
                                return
                            } catch (je: JsonSyntaxException) {
                                je.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Keeps the text after the first "500" and restores the prefix, so "Error
                        // 500 Internal..." becomes "500 Internal...".
                        val spl2 = Regex("500").split(it)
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
    final override fun setupViewModel() {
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
            val restartIntent = Intent(context, Main2Activity::class.java).apply {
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
    }

    /**
     * Final and empty, so subclasses cannot clear session data through this hook.
     */
    final override fun clearSessionData() {
        // Do nothing here
    }

    final override fun onPause() {
        DateFormatHelper.clear(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val vm = getViewModel()
        // flag acts as a one-shot request. It is reset before the refetch is launched, so each
        // time it is raised causes only one refetch.
        if (vm.flag) {
            vm.flag = false
            vm.viewModelScope.launch { refetchNcCalendarEvents(vm.dataManager) }
        }
        // Ads resume on every onResume, whatever the flag says.
        vm.viewModelScope.launch { resumeAds(vm.dataManager) }
    }

    @Composable
    final override fun getScaffoldState(): ColorScheme {
        // Picks the app's dark or light Material 3 color scheme from the system setting, and
        // ScreenContent passes it to MaterialTheme.
        val isDarkTheme = isSystemInDarkTheme()
        return if (isDarkTheme) AppColors.darkColors() else {
            AppColors.lightColors()
        }
    }

    @Composable
    final override fun getWindowInfo(): Typography {
        // Returns the typography of the enclosing Material 3 theme.
        return MaterialTheme.typography
    }

    /**
     * Same mapping as handleError but passes onDismiss to the dialog. Other exception types reach
     * the base dialog unchanged.
     */
    final override fun showErrorDialog(e: Throwable?, onDismiss: (() -> Unit)?) {
        when (e) {
            is NetworkConnectionException -> {
                if (TextUtils.isEmpty(e.message)) {
                    super.showErrorDialog(Throwable(getString(R.string.network_error)), onDismiss)
                    return
                }
            }
            is YunoCalendarThrowable,
            is AuthenticationThrowable -> {
                e.printStackTrace()
                ErrorReporter.report(e)
                e as YunoCalendarThrowable
                showMessageDialog(e.errorTitle, e.message, onDismiss)
                return
            }
        }
        super.showErrorDialog(e, onDismiss)
    }

    /**
     * Material 2 colors and shapes come from whichever androidx.compose.material theme encloses
     * the call, not from the Material 3 theme used in ScreenContent.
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

    /** No ads unless a screen names its ad units. */
    override fun getBannerAdUnitId(): String? = null

    override fun getInterstitialAdUnitId(): String? = null

    fun showMessageRes(messageRes: Int) = showMessage(messageRes)

    fun dismissScreen() = openMainActivity()

    /**
     * Starts Main2Activity and then closes this screen via finishSafely. dismissScreen takes the
     * same path.
     */
    fun openMainActivity() {
        val intent = Intent(this, Main2Activity::class.java)
        startActivity(intent)
        finishSafely()
    }

    fun isIapAvailable(context: Context): Boolean {
        // Returns the helper's isInitialized value. When the lookup yields null, an error is
        // logged and false is returned.
        return IapHelper.getInstance()?.isInitialized ?: run {
            AppLogger.error("IapHelper is NULL. Please call init() in application.")
            false
        }
    }
}
