package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import permissions.PermissionManager

/**
 * Runtime-permission requests of the home screen. A permission already held answers at once;
 * otherwise the request goes to the current activity through PermissionManager, whose base
 * activities hand the result back.
 */
object PermissionUtil {

    interface PermissionCallback {
        fun onPermissionAccepted()
        fun onPermissionDenied()
    }

    private const val REQUEST_CALENDAR = 7101
    private const val REQUEST_LOCATION = 7102
    private const val REQUEST_NOTIFICATION = 7103

    @JvmStatic
    fun requestCalendarPermission(context: Context, callback: PermissionCallback) {
        request(
            context,
            REQUEST_CALENDAR,
            arrayOf("android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"),
            callback
        )
    }

    @JvmStatic
    fun requestLocationPermission(context: Context, callback: PermissionCallback) {
        request(
            context,
            REQUEST_LOCATION,
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            callback
        )
    }

    /**
     * From API 33 notifications are a runtime permission. Below that there is nothing to ask:
     * the answer is whether the user has notifications switched on for the app.
     */
    @JvmStatic
    fun requestNotificationPermission(context: Context, callback: PermissionCallback) {
        if (Build.VERSION.SDK_INT >= 33) {
            request(context, REQUEST_NOTIFICATION, arrayOf("android.permission.POST_NOTIFICATIONS"), callback)
        } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            callback.onPermissionAccepted()
        } else {
            callback.onPermissionDenied()
        }
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= 26) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun request(
        context: Context,
        requestCode: Int,
        permissions: Array<String>,
        callback: PermissionCallback
    ) {
        if (CalendarPermissions.hasPermissions(context, permissions)) {
            callback.onPermissionAccepted()
            return
        }
        PermissionManager.instance.request(requestCode, permissions) { granted, _ ->
            if (granted) callback.onPermissionAccepted() else callback.onPermissionDenied()
        }
    }
}
