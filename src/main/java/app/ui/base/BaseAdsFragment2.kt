/*
 * Base fragment for ad screens that reshapes errors before BaseFragment shows them, opens
 * Main2Activity, and applies the saved locale at creation. handleError and showErrorDialog branch
 * on the throwable's type. Network errors with no text get a string-resource message. YunoCalendar
 * and authentication errors are logged and shown in an alert with their own title. Ktor server
 * errors that mention 500 are parsed into MyClientRequestException or cut down to the text from
 * "500" on, and all other errors pass to the parent unchanged.
 */
package app.ui.base

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import reporting.ErrorReporter
import com.google.gson.JsonSyntaxException
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import io.ktor.client.features.ServerResponseException
import com.google.gson.Gson
import ui.base.BaseFragment

abstract class BaseAdsFragment2<T : ViewDataBinding, V : BaseAdsViewModel2<*>> : BaseFragment<T, V>() {

  /**
   * Final and empty, so subclasses cannot add observers through this hook.
   */
  final override fun setupObservers() {
  }

  override fun handleError(error: Throwable?) {
    when (error) {
      is NetworkConnectionException -> {
        // A message that is null or empty is replaced with the network_error string, so the dialog
        // never shows blank text.
        if (TextUtils.isEmpty(error.message)) {
          super.handleError(Throwable(getString(R.string.network_error)))
        } else {
          super.handleError(error)
        }
      }
      is YunoCalendarThrowable, is AuthenticationThrowable -> {
        error.printStackTrace()
        ErrorReporter.logThrowable(error)
        // Both branch types are treated as YunoCalendarThrowable to read errorTitle for the alert.
        val throwable = error as YunoCalendarThrowable
        showAlertDialog(throwable.errorTitle, throwable.message, null)
      }
      is ServerResponseException -> {
        ErrorReporter.logException(error)
        var message = error.message
        if (error.message != null && !TextUtils.isEmpty(error.message) && error.message!!.contains("500")) {
          if (error.message!!.contains("500 Internal Server Error. Text: \"")) {
            // The server's JSON error body follows the status text inside the quotes
            val stringArray = error.message!!.split("Internal Server Error. Text: \"")
            if (stringArray.size > 1 && stringArray[1].isNotEmpty()) {
              try {
                // Drops the last character, the closing quote, so for the text {"a":1}" the string
                // {"a":1} is parsed as ApiError.
                val messageData = stringArray[1].substring(0, stringArray[1].length - 1)
                val apiError = Gson().fromJson(messageData, ApiError::class.java)
                // Takes the first and third components of ApiError as the code and text of the new
                // exception.
                val (errorCode, _, errorText) = apiError
                super.handleError(
                  MyClientRequestException(
                    errorCode,
                    errorText
                  )
                )
                return
              } catch (e: JsonSyntaxException) {
                e.printStackTrace()
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
            // Runs when parsing fails or the body is empty; for "Error: 500 Internal" the message
            // becomes "500 Internal", and text after any second "500" is dropped.
            val message1 = error.message!!.split("500")
            if (message1.size > 1) {
              message = "500" + message1[1]
              super.handleError(Exception(message))
              return
            }
          }
        }
        // Wraps the original message, which may be null, in a plain Exception.
        super.handleError(Exception(message))
      }
      is MyClientRequestException -> {
        super.handleError(error)
      }
      else -> {
        super.handleError(error)
      }
    }
  }

  override fun navigateToMainActivity() {
    val intent = Intent(requireContext(), Main2Activity::class.java)
    startActivity(intent)
    // The new activity is started before this screen's host is finished.
    finishSafely()
  }

  override fun showErrorDialog(
    error: Throwable?,
    listener: DialogInterface.OnClickListener?
  ) {
    when (error) {
      is NetworkConnectionException -> {
        if (TextUtils.isEmpty(error.message)) {
          super.showErrorDialog(Throwable(getString(R.string.network_error)), listener)
        } else {
          super.showErrorDialog(error, listener)
        }
      }
      is YunoCalendarThrowable, is AuthenticationThrowable -> {
        error.printStackTrace()
        ErrorReporter.logThrowable(error)
        val throwable = error as YunoCalendarThrowable
        showAlertDialog(throwable.errorTitle, throwable.message, listener)
      }
      else -> {
        super.showErrorDialog(error, listener)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The locale is applied only when the stored access token is non-null and not blank, before
    // any view is created.
    val token = viewModel.dataManager.getAccessToken()
    token?.let {
      if (!token.isBlank()) {
        val displayMetrics = resources.displayMetrics
        val configuration = resources.configuration
        configuration.setLocale(viewModel.dataManager.getLocale())
        resources.updateConfiguration(configuration, displayMetrics)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Delegates unchanged to BaseFragment.
    return super.onCreateView(
      inflater,
      container,
      savedInstanceState
    )
  }
}
