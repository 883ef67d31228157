package notification

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.velrobex.thailandcalendar.R

/**
 * A pushed announcement: its title and body, with a button to its website when it has one. The
 * listener hears when the dialog goes away.
 */
class NotificationDialogFragment : DialogFragment() {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val websiteUrl = args.getString(KEY_WEBSITE_URL)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setMessage(args.getString(KEY_BODY))
            .setPositiveButton(R.string.ok, null)
        if (!websiteUrl.isNullOrEmpty()) {
            builder.setNeutralButton(R.string.notification_open_website) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)))
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_WEBSITE_URL = "websiteUrl"

        @JvmStatic
        fun newInstance(
            title: String?,
            body: String?,
            imageUrl: String?,
            websiteUrl: String?,
            onDismissListener: OnDismissListener?,
        ): NotificationDialogFragment = NotificationDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_BODY, body)
                putString(KEY_IMAGE_URL, imageUrl)
                putString(KEY_WEBSITE_URL, websiteUrl)
            }
            this.onDismissListener = onDismissListener
        }
    }
}
