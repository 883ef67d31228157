/*
 * Shows an announcement whose four fields arrive as string arguments set by newInstance.
 * setupViews copies them into the view model's observable fields, which the layout binds to, and
 * wires the three clicks. A missing field becomes an empty string, and an empty image or link url
 * hides that part. The dismiss listener is held on the instance, not in the arguments.
 */
package notification

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.viewModels
import ads3.BaseAdsDialogFragment
import app.databinding.NotificationDialogBinding
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.activity.FullScreenImageActivity
import com.velrobex.yunocalendar.revamp.ui.notificationdialog.NotificationViewModel
import databinding.DialogFragmentNotificationBinding

/**
 * The pushed announcement: title, text, image and link. The close icon dismisses it, the link opens
 * in the browser and the image full screen; the listener hears when it is dismissed.
 */
class NotificationDialogFragment : BaseAdsDialogFragment<NotificationDialogBinding, NotificationViewModel>() {

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Set only by newInstance.
     */
    private var onDismissListener: OnDismissListener? = null

    /** Built by the host activity's factory (the app's view-model factories), kept in this dialog's store. */
    val notificationViewModel: NotificationViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override val layoutId: Int = R.layout.dialog_fragment_notification

    /**
     * The base class takes its view model from here, so viewModel and notificationViewModel are
     * the same object.
     */
    override fun createViewModel(): NotificationViewModel = notificationViewModel

    override fun setupViews() {
        val args = requireArguments()
        // Missing keys become empty strings, so the visibility checks below treat an absent value
        // and an empty one alike.
        val imageUrl = args.getString("imageUrl") ?: ""
        val websiteUrl = args.getString("websiteUrl") ?: ""
        viewModel.titleText.set(args.getString("title") ?: "")
        viewModel.bodyText.set(args.getString("body") ?: "")
        viewModel.imageUrl.set(imageUrl)
        viewModel.isImageVisible.set(!TextUtils.isEmpty(imageUrl))
        viewModel.websiteUrl.set(websiteUrl)
        viewModel.isWebsiteVisible.set(!TextUtils.isEmpty(websiteUrl))
        // Nothing is fetched, so the loading state is cleared at once.
        viewModel.setLoading(false)

        val binding = binding as DialogFragmentNotificationBinding
        binding.closeView.setOnClickListener { dismissAllowingStateLoss() }
        binding.websiteText.setOnClickListener {
            var url = websiteUrl
            if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://$url"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        binding.imageView.setOnClickListener {
            startActivity(
                Intent(requireContext(), FullScreenImageActivity::class.java)
                    .putExtra("imageUrl", imageUrl)
            )
        }
    }

    /**
     * All data arrives as arguments, so there is nothing to load here.
     */
    override fun initData() {}

    /**
     * super runs first, so the dialog finishes dismissing before the listener hears of it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            title: String?,
            body: String?,
            imageUrl: String?,
            websiteUrl: String?,
            onDismissListener: OnDismissListener?,
        ): NotificationDialogFragment {
            val fragment = NotificationDialogFragment()
            // These keys must match the ones setupViews reads.
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("body", body)
                putString("imageUrl", imageUrl)
                putString("websiteUrl", websiteUrl)
            }
            fragment.onDismissListener = onDismissListener
            return fragment
        }
    }
}
