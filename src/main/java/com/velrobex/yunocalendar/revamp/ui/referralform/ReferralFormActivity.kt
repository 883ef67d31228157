/*
 * Hosts the form where a referral code is typed and applied. onCreate registers the activity as
 * navigator and forces the input to capitals. It then attaches an editor-action listener, shows
 * loading and runs ReferralFormInitCoroutine in the view model's scope. finishWithSuccess closes
 * the screen and returns RESULT_OK to the activity that started it.
 */
package com.velrobex.yunocalendar.revamp.ui.referralform

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarAuthAdsBaseActivity
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ReferralFormBinding
import kotlinx.coroutines.launch
import referralform.ReferralFormEditorActionListener
import referralform.ReferralFormInitCoroutine
import referralform.ReferralNavigator

@AndroidEntryPoint
class ReferralFormActivity : YunoCalendarAuthAdsBaseActivity<ReferralFormBinding, ReferralFormViewModel>(), ReferralNavigator {
    val formViewModel: ReferralFormViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_referral_form

    override fun getScreenName(): String = "ReferralFormActivity"

    override fun setupViews() {

    }

    override fun onUserChanged(user: YunoUser?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formViewModel.navigator = this
        zq0.c(this, "Refer Form Screen")
        // binding must already be set by super.onCreate here. AllCaps changes letters as they are
        // typed, so "ab12" is entered as "AB12".
        binding!!.inputField.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding!!.inputField.setOnEditorActionListener(ReferralFormEditorActionListener( this))
        val viewModel = this.formViewModel
        viewModel.navigator?.showLoading()
        // The init object is built with the view model and then invoked as a function inside the
        // coroutine.
        viewModel.viewModelScope.launch { ReferralFormInitCoroutine(viewModel)() }
    }

    override fun finishWithSuccess(){
        // The isFinishing check stops a repeated call from setting the result and calling finish
        // again while the activity is already closing.
        if(!isFinishing){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun createViewModel(): ReferralFormViewModel {
        return formViewModel
    }

    companion object
}
