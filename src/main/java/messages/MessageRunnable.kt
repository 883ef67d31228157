package messages

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Shows an error text as a short toast on an activity or on a fragment's host, later, from a
 * base class's UI queue. type tells which base posted it (3 activity or fragment, 4 dialog
 * fragment); every one shows the same toast.
 */
class MessageRunnable(private val target: Any, val type: Int, private val message: String) : Runnable {
    override fun run() {
        val context = if (target is Fragment) target.requireContext() else target as Context
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
