/*
 * Maps errors from the remote layer into what the ads compose fragment base shows, and ties the
 * fragment's lifecycle to its view model. showError and showErrorDialog each choose a branch by
 * exception type. Network errors with no message get a localized text. YunoCalendar and
 * Authentication errors are logged and shown as a titled alert. Server responses are searched for
 * a JSON error body before falling back to plain text. onResume forwards to the view model, and
 * onCreate reapplies the stored locale when a session token exists, as BaseAdsViewModel also does
 * in its init block.
 */
package app.ui.base

import ads3.BaseAdsComposeFragment
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import io.ktor.client.features.ServerResponseException
import reporting.ErrorReporter
import com.google.gson.Gson

abstract class BaseAdsFragment<T : ViewDataBinding, V : BaseAdsViewModel2<*>> : BaseAdsComposeFragment<T, V>() {




    /**
     * A NetworkConnectionException whose message is null or empty is replaced by a plain Throwable
     * carrying the network_error string, so the base class always has text to show; one that has a
     * message passes through unchanged.
     */
    final override fun showError(throwable: Throwable?) {
        if (throwable is NetworkConnectionException) {
            if (TextUtils.isEmpty(throwable.message)) {
                super.showError(Throwable(getString(R.string.network_error)))
            } else {
                super.showError(throwable)
            }
        } else if (throwable is YunoCalendarThrowable || throwable is AuthenticationThrowable) {
            // Errors of these two types are printed and sent to ErrorReporter, then shown through
            // showAlertDialog with errorTitle as the title and no dismiss listener.
            throwable.printStackTrace()
            ErrorReporter.logError(throwable)

            showAlertDialog(
                (throwable as YunoCalendarThrowable?)!!.errorTitle,
                throwable.message,
                null
            )
        } else if (throwable is ServerResponseException) {
            // The exception is reported before parsing, so it is logged whichever display path
            // follows.
            ErrorReporter.logException(throwable)

             throwable?.let {
                 var outString = ""
                // Only messages containing the marker `500 Internal Server Error. Text: "` are
                // parsed; for a message ending `500 Internal Server Error. Text:
                // "{"code":7,"message":"Expired"}"`, parts[1] is the JSON plus its closing quote.
                if(!it.message.isNullOrEmpty() && it.message!!.contains("500") && it.message!!.contains("500 Internal Server Error. Text: \""))
                {
                    val parts = it.message!!.split("Internal Server Error. Text: \"").toTypedArray()
                    if(parts.size > 1 && parts[1].length > 0)
                    {
                        try {

                            // The server error body is JSON wrapped in a trailing quote
                            val jsonError  = parts[1].substring(0,parts[1].length-1)
                            // Malformed JSON lands in the JsonSyntaxException catch, and any other
                            // failure, such as reading fields of a null result, lands in the
                            // general catch; either way the text fallback below runs next.
                            val errorModel = Gson().fromJson(jsonError, ApiError::class.java)

                            // The return stops the text fallback below from showing a second
                            // error.
                            super.showError(MyClientRequestException(errorModel.code,errorModel.message))
                            return
                        } catch (ex: JsonSyntaxException) {
                         ex.printStackTrace()

                        }
                        catch (ex : Exception )
                        {
                            ex.printStackTrace()
                        }
                    }

                        // Splits on every "500" and shows "500" plus the text up to the next
                        // "500"; for example, 'x: 500 Internal Server Error. Text: "oops"' is
                        // shown as '500 Internal Server Error. Text: "oops"'.
                        val parts2 = it.message!!.split("500").toTypedArray()

                    if(parts2.size > 1)
                    {
                        outString = "500" + parts2[1]

                        super.showError(Exception(outString))
                        return
                    }

                }

                // Reached when the message lacks the marker; the raw message, which may be null,
                // is wrapped in a plain Exception.
                super.showError(Exception(it.message))


            }
        }
        else if (throwable is MyClientRequestException) {

            super.showError(throwable)
        }
        else {
            super.showError(throwable)
        }
    }

    override fun navigateToMainActivity() {
        startActivity(Intent(requireContext(), Main2Activity::class.java))
        finishSafely()
    }

    /**
     * Uses the same mapping as showError but passes dismissListener on to the dialog;
     * ServerResponseException gets no body parsing here and goes to the base class as it is.
     */
    final override fun showErrorDialog(
        throwable: Throwable?,
        dismissListener: DialogInterface.OnClickListener?
    ) {
        if (throwable is NetworkConnectionException) {
            if (TextUtils.isEmpty(throwable.message)) {
                super.showErrorDialog(
                    Throwable(getString(R.string.network_error)),
                    dismissListener
                )
            } else {
                super.showErrorDialog(throwable, dismissListener)
            }
        } else if (throwable is YunoCalendarThrowable || throwable is AuthenticationThrowable) {
            throwable.printStackTrace()
            ErrorReporter.logError(throwable)

            showAlertDialog(
                (throwable as YunoCalendarThrowable?)!!.errorTitle,
                throwable.message,
                dismissListener
            )
        } else {
            super.showErrorDialog(throwable, dismissListener)
        }
    }


    final override fun setupViewModel() {


    }


    final override fun onResume() {
        super.onResume()
        // Forwards each resume to the view model, which launches its resume work in
        // viewModelScope.
        viewModel?.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The stored locale is applied to the context's resources only when the access token is
        // non-blank; otherwise the resources are left untouched.
        if (!viewModel.dataManager.getAccessToken().isNullOrBlank()) {
            val dm = requireContext().resources.displayMetrics
            val conf = requireContext().resources.configuration
            conf.setLocale(viewModel.dataManager.locale)
            requireContext().resources.updateConfiguration(conf, dm)
        }
    }
}
