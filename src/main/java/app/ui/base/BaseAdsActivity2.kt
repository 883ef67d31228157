/*
 * Turns thrown errors into user-facing messages, passes resume on to the view model, and applies a
 * stored locale when the screen is created. handleError and showErrorDialog use the same type
 * checks. A network failure with no message gets a localized text. Calendar and authentication
 * throwables are logged, reported and shown through showAlertDialog. Anything else goes to the
 * parent. For server responses, handleError first tries to pull an ApiError out of a 500 message,
 * then falls back to plain text. initData, onResume and both error methods are final, so
 * subclasses can adjust behaviour only through the remaining hooks.
 */
package app.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.databinding.ViewDataBinding
import ads3.BaseAdsDialogFragment
import reporting.ErrorReporter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import io.ktor.client.features.ServerResponseException

abstract class BaseAdsActivity2<T : ViewDataBinding, V : BaseAdsViewModel2<*>> :
    BaseAdsDialogFragment<T, V>() {

    /**
     * Final and empty, so no subclass can run data setup through this hook.
     */
    final override fun initData() {
    }

    final override fun onResume() {
        super.onResume()
        // Called after super.onResume, so the view model's resume logic follows the parent's.
        createViewModel().onResume()
    }

    public final override fun handleError(e: Throwable?) {
        if (e is NetworkConnectionException) {
            // An empty message is replaced with the localized network_error text, so this branch
            // never passes on a blank error.
            if (TextUtils.isEmpty(e.message)) {
                super.handleError(Throwable(getString(R.string.network_error)))
            } else {
                super.handleError(e)
            }
        } else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {
            e.printStackTrace()
            ErrorReporter.e(e)
            // Both accepted types are read as YunoCalendarThrowable for errorTitle and message,
            // and the alert gets no click listener here.
            val thr = e as YunoCalendarThrowable
            showAlertDialog(thr.errorTitle, thr.message, null)
        } else if (e is ServerResponseException) {
            ErrorReporter.d(e)
            val exception: ServerResponseException = e
            // A 500 response may carry an ApiError JSON body after the status text.
            if (!TextUtils.isEmpty(exception.message) && exception.message!!.contains("500")) {
                if (exception.message!!.contains("500 Internal Server Error. Text: \"")) {
                    // For a message ending in Text: "{...}", splitting leaves the head and {...}"
                    // as the second element, with the closing quote still attached.
                    val split =
                        exception.message!!.split("Internal Server Error. Text: \"").toTypedArray()
                    if (split.size > 1 && !split[1]!!.isEmpty()) {
                        try {
                            // Drops that trailing quote before the remainder is parsed as
                            // ApiError.
                            val apiErrorStr = split[1]!!.substring(0, split[1]!!.length - 1)
                            val apiError = Gson().fromJson(apiErrorStr, ApiError::class.java)
                            // Keeps the first and third components of ApiError and passes them to
                            // the new exception as its code and message.
                            val (code, _, message) = apiError
                            super.handleError(
                                MyClientRequestException(
                                    code, message
                                )
                            )
                            return
                        } catch (e2: JsonSyntaxException) {
                            e2.printStackTrace()
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                        }
                    }
                    // Reached when the body is empty or failed to parse. Split cuts at every 500,
                    // so only the text between the first and second occurrence follows the
                    // restored 500 prefix. The head before the first 500 is dropped.
                    val split2 = exception.message!!.split("500").toTypedArray()
                    if (split2.size > 1) {
                        super.handleError(Exception("500" + split2[1]!!))
                        return
                    }
                }
            }
            // Covers a message with no 500, or with 500 but not the expected prefix. It is passed
            // on as a plain Exception with the same text, and a null message stays null.
            super.handleError(Exception(exception.message))
        } else if (e is MyClientRequestException) {
            // Client request errors and all remaining types reach the parent unchanged.
            super.handleError(e)
        } else {
            super.handleError(e)
        }
    }

    fun navigateToMainActivity() {
        startActivity(Intent(requireContext(), Main2Activity::class.java))
        finishSafely()
    }

    /**
     * Mirrors the first two branches of handleError but passes the caller's listener through to
     * the alert. Server responses go to the parent without any message parsing.
     */
    public final override fun showErrorDialog(thr: Throwable?, listener: DialogInterface.OnClickListener?) {
        if (thr is NetworkConnectionException) {
            if (TextUtils.isEmpty(thr.message)) {
                super.showErrorDialog(Throwable(getString(R.string.network_error)), listener)
            } else {
                super.showErrorDialog(thr, listener)
            }
        } else if (thr is YunoCalendarThrowable || thr is AuthenticationThrowable) {
            thr.printStackTrace()
            ErrorReporter.e(thr)
            val thr2 = thr as YunoCalendarThrowable
            showAlertDialog(thr2.errorTitle, thr2.message, listener)
        } else {
            super.showErrorDialog(thr, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied only when the data manager returns a non-null, non-blank access
        // token. Otherwise the resources keep their current locale.
        val accessToken = createViewModel().dataManager.getAccessToken()
        if (accessToken != null && !accessToken.isBlank()) {
            val dm: DisplayMetrics = resources.displayMetrics
            val conf: Configuration = resources.configuration
            val selectedLocale = createViewModel().dataManager.locale
            // Sets the stored locale on the resources' configuration and pushes it back with the
            // current display metrics.
            conf.setLocale(selectedLocale)
            resources.updateConfiguration(conf, dm)
        }
    }
}
