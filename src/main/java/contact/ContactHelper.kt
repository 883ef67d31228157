/*
 * Opens a mail app addressed to the support address in resources, with the given subject.
 */
package contact

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.MessageDisplayer
import com.velrobex.thailandcalendar.R

/** Writes to the app's support address in the user's mail app. */
object ContactHelper {
    fun sendEmail(context: Context, subject: String) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.sparkpost_recipient_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no such app installed, a generic error message is shown and nothing is thrown.
            MessageDisplayer.showMessage(R.string.error_occurred, context)
        }
    }
}
