/*
 * Builds and posts one notification from a pushed message's fields. showNotificationMessage makes
 * sure the channels exist, packs the fields into the app's launch intent, then picks a big-picture
 * or a big-text style depending on whether the image could be fetched.
 */
package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.velrobex.thailandcalendar.R
import logging.AppLogger
import notificationchannel.NotificationChannelHelper
import java.io.IOException
import java.net.URL

/**
 * Shows a pushed message as a notification on the general channel: the image under imageUrl as a
 * big picture when there is one. A tap starts the app with the message's four extras, and the
 * start hands them on to the announcement dialog.
 */
class NetworkUtils(context: Context) : ContextWrapper(context) {

    fun showNotificationMessage(
        title: String?,
        message: String?,
        imageUrl: String?,
        websiteUrl: String?,
        icon: Bitmap?,
        notificationId: Int,
    ) {
        // Channels exist only from API 26, and this has to run before the builder names the
        // general channel.
        if (Build.VERSION.SDK_INT >= 26) NotificationChannelHelper(this).createNotificationChannels()
        // When the package has no launch intent, a bare intent still carries the four extras.
        val intent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent())
            .putExtra("title", title)
            .putExtra("body", message)
            .putExtra("imageUrl", imageUrl)
            .putExtra("websiteUrl", websiteUrl)
        // notificationId doubles as the request code, so each id gets its own pending intent, and
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is posted again.
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val builder = NotificationCompat.Builder(this, getString(R.string.notification_channel_general_id))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // A null or empty imageUrl skips the download. A failed download also gives null, and the
        // text style is used instead.
        val picture = if (TextUtils.isEmpty(imageUrl)) null else downloadBitmap(imageUrl!!)
        if (picture != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(message))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        // Posting under an id that is already shown replaces that notification.
        getSystemService(NotificationManager::class.java).notify(notificationId, builder.build())
    }

    private fun downloadBitmap(imageUrl: String): Bitmap? =
        try {
            // use closes the stream, and decodeStream returns null for data it cannot decode.
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            AppLogger.error("notification image $imageUrl: ${e.message}")
            null
        }
}
