package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
import java.lang.ref.WeakReference

/**
 * Runtime-permission requests for the current (last resumed) activity. The base activities set
 * the activity on create and resume and hand their permission results back here, which answers
 * the callback registered for the request code.
 */
class PermissionManager private constructor() {

    fun interface PermissionCallback {
        fun onResult(granted: Boolean, grantResults: Map<String, Boolean>)
    }

    private var activityRef: WeakReference<Activity>? = null
    private val callbacks = HashMap<Int, PermissionCallback>()

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    val activity: Activity? get() = activityRef?.get()

    fun isGranted(permission: String): Boolean {
        val activity = activity ?: return false
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for the permissions not yet granted. When all are granted already, the callback is
     * answered at once.
     */
    fun request(requestCode: Int, permissions: Array<String>, callback: PermissionCallback) {
        val activity = activity ?: return
        val missing = permissions.filter { !isGranted(it) }
        if (missing.isEmpty()) {
            callback.onResult(true, permissions.associateWith { true })
            return
        }
        callbacks[requestCode] = callback
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        val callback = callbacks.remove(requestCode) ?: return
        val results = HashMap<String, Boolean>()
        permissions.forEachIndexed { i, p ->
            if (p != null) results[p] = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
        }
        callback.onResult(results.isNotEmpty() && results.values.all { it }, results)
    }

    companion object {
        @JvmStatic
        val instance: PermissionManager = PermissionManager()

        /** Same as instance.setActivity. */
        @JvmStatic
        fun attach(activity: Activity) = instance.setActivity(activity)

        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) =
            instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
