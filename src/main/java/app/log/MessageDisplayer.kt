/*
 * Shows a string resource as a short Toast; both functions take the same arguments and end in the
 * same call.
 */
package app.log

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short message to the user. */
object MessageDisplayer {
    @JvmStatic
    fun showMessage(@StringRes messageRes: Int, context: Context) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessageRes(@StringRes messageRes: Int, context: Context) = showMessage(messageRes, context)
}
