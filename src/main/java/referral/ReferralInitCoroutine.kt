/*
 * Loads the referral for a ReferralViewModel and fills its observable fields. If there is no
 * referral, loading is dismissed and an error dialog is shown. Otherwise the code, message and day
 * counts are set, then the loading and sharing flags follow premium status and the first-launch
 * flag.
 */
package referral

import app.ui.base.ErrorActionListener
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralViewModel
import kotlin.math.ceil
import kotlin.math.floor
import ui.base.BaseView2

suspend fun ReferralViewModel.initReferral() {
    val referral = dataManager.getReferral()
    // The dialog's ErrorActionListener receives this view model and the value 1, and nothing else
    // is updated.
    if (referral == null) {
        (view as BaseView2?)?.dismissLoading()
        (view as BaseView2?)?.showAlertDialog(
            getString(R.string.error_title),
            getString(R.string.error_occurred),
            ErrorActionListener(this, 1)
        )
        return
    }

    (view as BaseView2?)?.dismissLoading()
    this.referral = referral
    // Update values
    referralCode.set(referral.code)
    referralMessage.set(
        dataManager.applicationContext.getString(
            R.string.referral_screen_description,
            getString(R.string.toolbar_app_name),
            referral.awardedDaysPerReferral
        )
    )

    // Remaining hours round up to whole days: 25 hours gives about 1.04, shown as 2.
    referralLink.set(
        dataManager.applicationContext.getString(
            R.string.referral_screen_remaining_days,
            ceil(referral.remainingHours / 24f).toInt()
        )
    )
    // Claimable hours round down instead: 47 hours gives about 1.96, shown as 1.
    referralTitle.set(
        dataManager.applicationContext.getString(
            R.string.referral_screen_remaining_days,
            floor(referral.remainingClaimableHours / 24f).toInt()
        )
    )

    val userProfile = dataManager.getUserProfile()
    // Premium users always get isLoading false and skip the first-launch check.
    if (userProfile != null && userProfile.isPremium()) {
        isLoading.set(false)
        // Sharing is enabled only below 600 claimable hours, which is 25 days.
        isShareEnabled.set(referral.remainingClaimableHours < 600)
        return
    }
    // A null or false first-launch result sets isLoading true; only true clears it.
    if (dataManager.isFirstLaunch() != true) {
        isLoading.set(true)
    } else {
        isLoading.set(false)
    }
    isShareEnabled.set(referral.remainingClaimableHours < 600)
}
