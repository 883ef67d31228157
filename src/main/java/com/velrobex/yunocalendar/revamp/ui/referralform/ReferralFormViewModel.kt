/*
 * Keeps the referral form's state and applies the entered code. onDoneClicked sends the code
 * through the data manager inside viewModelScope. On success it hides loading and shows an alert
 * with the referral's awarded days, using ApplySuccessClickListener. On any exception it hides
 * loading and passes the exception to handleError.
 */
package com.velrobex.yunocalendar.revamp.ui.referralform

import app.ui.base.BaseAdsViewModel2
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import rx.SchedulerProvider
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.thailandcalendar.R
import app.datamanager.DataManager
import kotlinx.coroutines.launch
import referralform.ApplySuccessClickListener
import referralform.ReferralNavigator

class ReferralFormViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): BaseAdsViewModel2<ReferralNavigator>(dataManager, schedulerProvider){
    val referralCode = ObservableField("")
    val feedbackMessage = ObservableField("")
    var referral: Referral? = null

    init {
        setError(false)
        setLoading(true)
    }

    fun onDoneClicked(){
        // TextUtils.isEmpty is true for both null and "", so empty input shows no loading and
        // sends no request.
        if(!TextUtils.isEmpty(referralCode.get())){
            navigator?.showLoading()
            viewModelScope.launch {
                try{
                    val result = dataManager.applyReferralCode(referralCode.get()!!)
                    navigator?.dismissLoading()
                    // The message needs referral to be set. If it is null, the !! throws inside
                    // the try, and the catch below treats it like a failed request.
                    navigator?.showAlertDialog(getStringRes(R.string.referral_form_screen_referral_code_applied_success_title), getFormattedString(R.string.referral_form_screen_referral_code_applied_success_message, referral!!.awardedDaysPerReferral), ApplySuccessClickListener(this@ReferralFormViewModel))
                }catch (exception: Exception){
                    // dismissLoading comes first in both outcomes, so the loading state shown
                    // before launch is closed whether the request succeeds or fails.
                    navigator?.dismissLoading()
                    handleError(exception)
                }
            }
        }
    }
}
