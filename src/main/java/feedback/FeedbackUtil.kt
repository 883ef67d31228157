/*
 * Shows a feedback dialog. Its send button looks up the app's version name and builds a mailto
 * intent with the rating and version in the subject and the typed text in the body, then reports
 * to the listener. A failed version lookup or a missing mail app each goes to its own callback,
 * and nothing is sent.
 */
package feedback

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.velrobex.thailandcalendar.R

/**
 * Asks for a feedback message after a low rating and hands it to the device's mail app,
 * addressed to the app's feedback address, with the rating and app version in the subject.
 */
object FeedbackUtil {
    fun sendFeedback(
        activity: Activity,
        apiKey: String,
        senderEmail: String,
        senderName: String,
        recipientEmail: String,
        rating: Int,
        listener: FeedbackListener
    ) {
        // The field starts empty with a hint, so an empty body is possible.
        val input = EditText(activity).apply { setHint(R.string.nc_utils_feedback_hint) }
        AlertDialog.Builder(activity)
            .setTitle(R.string.nc_utils_feedback)
            .setView(input)
            .setPositiveButton(R.string.nc_utils_feedback_send) { _, _ ->
                val version = try {
                    // The version is read at send time, not when the dialog opens.
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    listener.onError(e)
                    // Leaves only the click lambda, so no intent is built and the dialog closes
                    // with just onError reported.
                    return@setPositiveButton
                }
                // With senderName "Cal" and rating 2 the subject is "Cal feedback (2/5, v"
                // followed by the version name and ")".
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$recipientEmail"))
                    .putExtra(Intent.EXTRA_SUBJECT, "$senderName feedback ($rating/5, v$version)")
                    .putExtra(Intent.EXTRA_TEXT, input.text.toString())
                try {
                    activity.startActivity(intent)
                    listener.onFeedbackViaPhoneEmailClient()
                } catch (e: ActivityNotFoundException) {
                    // Reached when no app on the device handles mailto.
                    listener.onFeedbackAnonymouslyError(e)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
