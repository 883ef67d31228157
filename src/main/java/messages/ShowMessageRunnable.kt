package messages

import app.dialog.DialogUtils
import androidx.fragment.app.Fragment

/**
 * Shows a message in an OK dialog on the fragment's host activity. type 1 is the plain message
 * without a listener.
 */
class ShowMessageRunnable(
    val type: Int,
    private val fragment: Fragment,
    private val title: String?,
    private val message: String?,
) : Runnable {
    override fun run() {
        DialogUtils.showOkDialog(fragment.requireActivity(), title, message, null)
    }
}
