package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import permissions.PermissionManager

/** The notification permission: asking for it, and the system screen that turns it on. */
object Acl {
    interface Callback {
        fun onDenied()

        fun onGranted()
    }

    private const val REQUEST_NOTIFICATIONS = 5601

    /**
     * From API 33 asks for POST_NOTIFICATIONS (answered at once when already granted); below it
     * there is nothing to ask, and the answer is whether the app's notifications are on.
     */
    fun checkNotificationPermission(context: Context, callback: Callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (context is Activity) PermissionManager.attach(context)
            PermissionManager.instance.request(
                REQUEST_NOTIFICATIONS,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            ) { granted, _ -> if (granted) callback.onGranted() else callback.onDenied() }
        } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            callback.onGranted()
        } else {
            callback.onDenied()
        }
    }

    fun openNotificationSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null),
            )
        }
        activity.startActivity(intent)
    }
}
