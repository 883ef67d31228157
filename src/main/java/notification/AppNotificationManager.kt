package notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.velrobex.thailandcalendar.R

/** The app's notification channels as the settings screens see them. */
class AppNotificationManager(private val context: Context) {
    /** Deletes every channel but the current reminder and general ones. */
    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteOldNotificationChannel() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val current = setOf(
            context.getString(R.string.notification_channel_reminder_id),
            context.getString(R.string.notification_channel_general_id),
        )
        manager.notificationChannels
            .filter { it.id !in current }
            .forEach { manager.deleteNotificationChannel(it.id) }
    }
}
