/*
 * Shows a string resource as a short toast. JvmStatic lets Java code call MessageUtil.showToast
 * directly.
 */
package message

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Short messages to the user.
 */
object MessageUtil {

    @JvmStatic
    fun showToast(@StringRes messageRes: Int, context: Context) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
