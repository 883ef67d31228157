package email

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.velrobex.thailandcalendar.R

/** Opens the device's mail app with a message to the app's support address. */
object EmailUtils {
    @JvmStatic
    fun sendSupportEmail(context: Context?, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context!!.getString(R.string.sparkpost_recipient_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_support)))
    }
}
