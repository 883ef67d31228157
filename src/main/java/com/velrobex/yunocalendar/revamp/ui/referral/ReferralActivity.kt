/*
 * Runs the referral screen. onCreate makes the activity the view model's navigator, shows loading
 * and starts initReferral in the view model's scope. The ReferralView callbacks copy a code to the
 * clipboard, open a share chooser and show two tooltips set up the same way. The chooser is
 * started for a result. A RESULT_OK from it shows an alert once, guarded by the view model's
 * shareDialogShown flag.
 */
package com.velrobex.yunocalendar.revamp.ui.referral

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarAuthAdsBaseActivity
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReferralFragmentBinding
import kotlinx.coroutines.launch
import referral.initReferral
import referral.ReferralView
import tooltip.TooltipBuilder
import display.DisplayUtils

@AndroidEntryPoint
class ReferralActivity: YunoCalendarAuthAdsBaseActivity<ReferralFragmentBinding, ReferralViewModel>(), ReferralView{
    /**
     * viewModels() creates this lazily on first access and keeps it across configuration changes,
     * so shareDialogShown and the loaded fields outlive a rotation.
     */
    val referralViewModel: ReferralViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_referral

    override fun getScreenName(): String = "ReferralActivity"

    override fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showLoading below is called through navigator?., so without this assignment it would
        // silently do nothing.
        referralViewModel.navigator = this
        zq0.c(this, "Refer Friend Screen")
        val viewModel = this.referralViewModel
        viewModel.navigator?.showLoading()
        // initReferral runs with the view model as receiver inside viewModelScope, so it is
        // cancelled when the view model is cleared, not when the activity is recreated.
        viewModel.viewModelScope.launch { viewModel.initReferral() }
    }



    /**
     * Hands the base class the same delegated instance, so the base class and this activity work
     * on one view model.
     */
    override fun createViewModel(): ReferralViewModel = this.referralViewModel

    override fun copyCodeToClipboard(code: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's label is empty and only the code text is stored. The clip replaces whatever
        // primary clip was there before.
        val clip = ClipData.newPlainText("", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    override fun shareReferralCode(link: String) {
        zq0.b(this, "Refer Friend Screen", "Pressed Share")
        // ACTION_SEND with type text/plain lets any app that accepts plain text receive the link
        // as EXTRA_TEXT.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, link)
        // 5552 is the request code of the share chooser, handled in onActivityResult
        startActivityForResult(Intent.createChooser(sendIntent, getString(R.string.referral_screen_title)), 5552)
    }



    /**
     * The tooltip stays until dismissed because autoHide is false. Its top margin equals the
     * action bar height, which places it below the toolbar. The text joins the T&C prefix string
     * with the app name.
     */
    override fun showTncTooltip(){
        val wrapper = TooltipBuilder(this)
        wrapper.showPointerView = true
        wrapper.backgroundColor = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        wrapper.borderColor = ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
        wrapper.textColor = ContextCompat.getColor(applicationContext, android.R.color.white)
        wrapper.gravity = -1
        wrapper.showIndicator = false
        wrapper.showIcon = false
        wrapper.showCloseButton = false
        wrapper.marginTop = DisplayUtils.getActionBarHeight(this).toFloat()
        wrapper.autoHide = false
        wrapper.show(getString(R.string.referral_tnc_prefix) + getString(R.string.toolbar_app_name))
    }

    /**
     * Same setup as showTncTooltip, and only the text differs. A styling change has to be made in
     * both methods to keep them alike.
     */
    override fun showLearnMoreTooltip(){
        val wrapper = TooltipBuilder(this)
        wrapper.showPointerView = true
        wrapper.backgroundColor = ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        wrapper.borderColor = ContextCompat.getColor(applicationContext, R.color.colorPrimaryDark)
        wrapper.textColor = ContextCompat.getColor(applicationContext, android.R.color.white)
        wrapper.gravity = -1
        wrapper.showIndicator = false
        wrapper.showIcon = false
        wrapper.showCloseButton = false
        wrapper.marginTop = DisplayUtils.getActionBarHeight(this).toFloat()
        wrapper.autoHide = false
        wrapper.show(getString(R.string.referral_learn_more) + getString(R.string.toolbar_app_name))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled chooser (5552 without RESULT_OK) and every other request code fall through
        // to the base class.
        if(requestCode==5552 && resultCode == Activity.RESULT_OK){
            val viewModel = this.referralViewModel
            // The flag lives in the view model, so the alert appears at most once while that view
            // model lives, even across rotations. A second successful share shows nothing.
            if(!viewModel.shareDialogShown){
                viewModel.shareDialogShown = true
                viewModel.navigator?.showAlertDialog(viewModel.getStringRes(R.string.referral_form_screen_referral_code_applied_success_title), viewModel.getStringRes(R.string.referral_form_screen_referral_code_applied_success_message), null)
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onUserChanged(user: YunoUser?) {}

    companion object
}
