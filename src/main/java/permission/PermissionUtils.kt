package permission

import android.Manifest
import android.app.Activity
import permissions.PermissionManager

/** Asking for the device calendar permissions. */
object PermissionUtils {
    interface OnPermissionResultCallback {
        fun onPermissionDenied()

        fun onPermissionGranted()
    }

    private const val REQUEST_CALENDAR = 5602

    /** Asks for READ and WRITE_CALENDAR; answered at once when both are granted already. */
    fun requestCalendarPermission(activity: Activity, callback: OnPermissionResultCallback) {
        PermissionManager.attach(activity)
        PermissionManager.instance.request(
            REQUEST_CALENDAR,
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
        ) { granted, _ -> if (granted) callback.onPermissionGranted() else callback.onPermissionDenied() }
    }
}
