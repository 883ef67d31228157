/*
 * Shows a list of information entries on a Compose screen and opens whichever entry the user taps.
 * onCreate registers the fragment as the view model's navigator and starts a load. onCreateView
 * keeps the inflated binding as a ComposeBindingBase, and onViewCreated places the Compose content
 * into its composeView, so onCreateView must run first. The screen renders the view model's state
 * stream and calls openMoreInfo for taps and loadMoreInfoData for reloads. openMoreInfo picks a
 * title by language, then routes by the entry's type to a document viewer, an image activity, an
 * in-app web opener or an external browser.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.activity.FullScreenImageActivity
import com.velrobex.yunocalendar.revamp.data.model.MoreInfo
import app.databinding.ComposeBindingBase
import app.base.fragment.BaseHiltFragment
import app.base.fragment.FragmentInjectable
import app.ui.theme.AppThemeWithStatusBar
import web.WebLinkOpener

class MoreInfoFragment() : BaseHiltFragment<ViewDataBinding, MoreInfoViewModel>(), FragmentInjectable {

    /**
     * Set in onCreateView and null until then; the safe calls in onViewCreated skip setting
     * content when the cast binding is null.
     */
    private var binding7: ComposeBindingBase? = null

    override fun getLayoutId(): Int = R.layout.fragment_more_info
    override fun setupBinding() {}
    override fun setupObservers() {}
    /**
     * The fragment-scoped viewModels delegate keeps the same instance across configuration changes
     * of this fragment.
     */
    override fun createViewModel(): MoreInfoViewModel = viewModels<MoreInfoViewModel>().value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before loading so that failures in loadMoreInfoData can reach handleError on this
        // fragment.
        viewModel.navigator = this
        // Loading in onCreate rather than onViewCreated means a view recreated from the back stack
        // does not reload; the screen reads the retained state instead.
        viewModel.loadMoreInfoData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding7?.composeView?.setContent {
            val lifecycleOwner = LocalLifecycleOwner.current
            // Only collect the state while the view's lifecycle is active
            val flowLifecycleAware = remember(viewModel.uiStateFlow, lifecycleOwner) {
                viewModel.uiStateFlow.flowWithLifecycle(lifecycleOwner.lifecycle)
            }
            // InitialState is shown until the lifecycle-aware flow emits, which matches the
            // StateFlow's own starting value.
            val state = flowLifecycleAware.collectAsState(MoreInfoState.InitialState)
            AppThemeWithStatusBar {
                // requireContext is read when a tap arrives rather than when the content is
                // composed.
                MoreInfoScreen(
                    uiState = state.value,
                    onMoreInfoClicked = { moreInfo, languageCode ->
                        openMoreInfo(requireContext(), moreInfo, languageCode)
                    },
                    reload = {
                        viewModel.loadMoreInfoData()
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // The cast relies on fragment_more_info being bound as ComposeBindingBase; a null binding
        // leaves binding7 null.
        binding7 = binding as ComposeBindingBase?
        return v
    }

    companion object {
        /**
         * Lives in the companion so it can be called with any Context able to start activities,
         * without a fragment instance.
         */
        fun openMoreInfo(
            context: Context,
            moreInfo: MoreInfo,
            languageCode: String
        ) {
            // English is the fallback; for example, "zh-TW" matches startsWith("zh") and gives
            // titleZh, while "de" keeps titleEn. The chosen title is only used by the dialog
            // below.
            var title = moreInfo.titleEn
            when {
                languageCode.startsWith("ms") -> {
                    title = moreInfo.titleMs
                }
                languageCode.startsWith("zh") -> {
                    title = moreInfo.titleZh
                }
                languageCode.startsWith("fr") -> {
                    title = moreInfo.titleFr
                }
            }
            // Always passes the English title, whatever languageCode is.
            zq0.b(context, "More Info Pressed", moreInfo.titleEn)
            // A null type shows the not-available dialog; a non-null type that matches none of the
            // five branches below does nothing.
            if (moreInfo.type != null) {
                if (moreInfo.type == "pdf") {
                    //Open google docs viewer
                    val docUrl = "https://docs.google.com/gview?embedded=true&url=" + moreInfo.link
                    val i2 = Intent(Intent.ACTION_VIEW)
                    i2.data = Uri.parse(docUrl)
                    context.startActivity(i2)
                } else if (moreInfo.type == "resourceId") {
                    //Launch activity to display drawable resource
                    val resId = context.resources.getIdentifier(moreInfo.link, "drawable", context.packageName)
                    val intent = Intent(context, FullScreenImageActivity::class.java)
                    intent.putExtra("imageResId", resId)
                    context.startActivity(intent)
                } else if (moreInfo.type == "imageUrl") {
                    //Launch activity to display image from url
                    val imageUrl = moreInfo.link
                    val intent = Intent(context, FullScreenImageActivity::class.java)
                    intent.putExtra("imageUrl", imageUrl)
                    context.startActivity(intent)
                } else if (moreInfo.type == "web") {
                    //Open website
                    WebLinkOpener(context).open(moreInfo.link)
                } else if (moreInfo.type == "webExternal") {
                    //Launch external web browser
                    val i2 = Intent(Intent.ACTION_VIEW)
                    i2.data = Uri.parse(moreInfo.link)
                    context.startActivity(i2)
                }
            } else {
                // The dialog is built without buttons, so it is dismissed with back or by tapping
                // outside it.
                val urlNotAvailableMessage = context.getString(R.string.more_info_not_available_message)
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(urlNotAvailableMessage)
                    .create()
                    .show()
            }
        }
    }
}
