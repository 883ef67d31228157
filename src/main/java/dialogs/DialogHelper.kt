package dialogs

import android.Manifest
import android.app.Activity
import permissions.PermissionManager

/** The app's permission prompts. */
object DialogHelper {

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    /** Asks for the device's location; the callback hears whether it was granted. */
    @JvmStatic
    fun showLocationPermissionDialog(activity: Activity, callback: PermissionCallback) {
        PermissionManager.instance.setActivity(activity)
        PermissionManager.instance.request(
            REQUEST_LOCATION,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        ) { granted, _ -> if (granted) callback.onGranted() else callback.onDenied() }
    }

    private const val REQUEST_LOCATION = 5593
}
