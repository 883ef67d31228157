/*
 * Registers the two channels, taking each id and name from string resources. The ids are the ones
 * that notifications are later posted to.
 */
package notificationchannel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.annotation.RequiresApi
import com.velrobex.thailandcalendar.R

/** Creates the app's notification channels: reminders, and news pushed to all users. */
@RequiresApi(26)
class NotificationChannelHelper(private val context: Context) {

    fun createNotificationChannels() {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Reminders get high importance, so they make a sound and can appear on screen as a
        // heads-up.
        manager.createNotificationChannel(
            NotificationChannel(
                context.getString(R.string.notification_channel_reminder_id),
                context.getString(R.string.notification_channel_reminder_name),
                NotificationManager.IMPORTANCE_HIGH,
            )
        )
        // Creating a channel whose id already exists keeps the user's settings for it, so calling
        // this before every notification does no harm.
        manager.createNotificationChannel(
            NotificationChannel(
                context.getString(R.string.notification_channel_general_id),
                context.getString(R.string.notification_channel_general_name),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
    }
}
