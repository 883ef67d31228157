/*
 * Shows an editable message dialog; OK opens a mailto intent to the recipient, with the sender
 * name as subject and the text as body. The rating variant pre-fills the message with the score
 * out of five. The listener hears whether a mail app was found.
 */
package feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.velrobex.thailandcalendar.R

/**
 * Feedback dialogs: the typed message goes to the recipient through the user's mail app (the
 * mail API behind the key is not reachable here), and the listener is told how it went.
 */
object FeedbackHelper {
    fun showFeedbackDialog(context: Context, apiKey: String, senderEmail: String, senderName: String, recipientEmail: String, message: String, titleRes: Int, listener: FeedbackListener) {
        // The given message is pre-filled and can be edited before sending.
        val input = EditText(context).apply { setText(message) }
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> send(context, senderName, recipientEmail, input.text.toString(), listener) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showRatingFeedbackDialog(context: Context, apiKey: String, senderEmail: String, senderName: String, recipientEmail: String, rating: Int, listener: FeedbackListener) =
        showFeedbackDialog(context, apiKey, senderEmail, senderName, recipientEmail, "$rating/5\n", R.string.nc_utils_feedback, listener)

    private fun send(context: Context, senderName: String, recipientEmail: String, text: String, listener: FeedbackListener) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipientEmail"))
            .putExtra(Intent.EXTRA_SUBJECT, senderName)
            .putExtra(Intent.EXTRA_TEXT, text)
        try {
            // This throws ActivityNotFoundException when no installed app handles mailto.
            context.startActivity(intent)
            // Success means a mail app was opened, not that a message was sent.
            listener.onFeedbackViaPhoneEmailClient()
        } catch (e: ActivityNotFoundException) {
            listener.onFeedbackAnonymouslyError(e)
        }
    }
}
