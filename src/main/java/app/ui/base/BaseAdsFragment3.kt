/*
 * Fragment base class built on BaseFragment. It turns errors into user-facing messages, passes
 * resume on to the view model and sets the resource locale on creation. Errors flow through
 * handleError or showErrorDialog. A network error with an empty message gets fallback text.
 * Calendar and authentication throwables are printed, reported and shown as an alert. Server
 * responses are narrowed to an API error or a shortened 500 text, and other errors reach
 * BaseFragment unchanged. onResume and both error methods are final, while navigation, creation
 * and view inflation stay open to subclasses.
 */
package app.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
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
import ui.base.BaseFragment

abstract class BaseAdsFragment3<T : ViewDataBinding, V : BaseAdsViewModel2<*>> :
    BaseFragment<T, V>() {

    /**
     * Final, so every subclass forwards resume to its view model after BaseFragment's own resume.
     */
    final override fun onResume() {
        super.onResume()
        createViewModel().onResume()
    }

    final override fun handleError(e: Throwable?) {
        if (e is NetworkConnectionException) {
            if (TextUtils.isEmpty(e.message)) {
                // Falls back to the network_error string resource when the exception has no text.
                super.handleError(Throwable(getString(R.string.network_error)))
            } else {
                super.handleError(e)
            }
        } else if (e is YunoCalendarThrowable || e is AuthenticationThrowable) {
            e.printStackTrace()
            ErrorReporter.e(e)
            // errorTitle and message come from the YunoCalendarThrowable view of the error, and no
            // listener is attached to this alert.
            val thr = e as YunoCalendarThrowable
            showAlertDialog(thr.errorTitle, thr.message, null)
        } else if (e is ServerResponseException) {
            // Server responses are reported at debug level before their message is rewritten.
            ErrorReporter.d(e)
            val exception: ServerResponseException = e
            // A 500 response may carry an ApiError JSON body after the status text.
            if (!TextUtils.isEmpty(exception.message) && exception.message!!.contains("500")) {
                if (exception.message!!.contains("500 Internal Server Error. Text: \"")) {
                    // Splitting at the status text leaves the body in the second element, still
                    // ending with its closing quote.
                    val split =
                        exception.message!!.split("Internal Server Error. Text: \"").toTypedArray()
                    if (split.size > 1 && !split[1]!!.isEmpty()) {
                        try {
                            // substring(0, length - 1) removes that final quote, so {"a":1}"
                            // becomes {"a":1}.
                            val apiErrorStr = split[1]!!.substring(0, split[1]!!.length - 1)
                            val apiError = Gson().fromJson(apiErrorStr, ApiError::class.java)
                            val (code, _, message) = apiError
                            // On successful parsing, the ApiError's code and message replace the
                            // server exception entirely, and the method returns.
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
                    // If the body of Bad: 500 Internal Server Error. Text: "x" fails to parse, the
                    // result is 500 Internal Server Error. Text: "x". The Bad: head is lost, and
                    // so is any text after a second 500.
                    val split2 = exception.message!!.split("500").toTypedArray()
                    if (split2.size > 1) {
                        super.handleError(Exception("500" + split2[1]!!))
                        return
                    }
                }
            }
            // Any server response not handled above keeps only its message text, and the original
            // exception type is dropped.
            super.handleError(Exception(exception.message))
        } else if (e is MyClientRequestException) {
            super.handleError(e)
        } else {
            super.handleError(e)
        }
    }

    /**
     * Opens Main2Activity from this fragment's context before finishSafely runs.
     */
    override fun navigateToMainActivity() {
        startActivity(Intent(requireContext(), Main2Activity::class.java))
        finishSafely()
    }

    /**
     * Uses the same type split as handleError, except that the caller's listener reaches the alert
     * and server responses get no message parsing.
     */
    final override fun showErrorDialog(thr: Throwable?, listener: DialogInterface.OnClickListener?) {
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
        // The stored locale is applied only when the data manager holds a non-null, non-blank
        // access token.
        val accessToken = createViewModel().dataManager.getAccessToken()
        if (accessToken != null && !accessToken.isBlank()) {
            val dm = resources.displayMetrics
            val conf = resources.configuration
            val selectedLocale = createViewModel().dataManager.locale
            conf.setLocale(selectedLocale)
            // Writes the modified configuration back to the resources along with the current
            // display metrics.
            resources.updateConfiguration(conf, dm)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation stays with BaseFragment, and subclasses may override this to add their own
        // view setup.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
