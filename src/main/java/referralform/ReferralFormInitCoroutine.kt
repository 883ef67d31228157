package referralform

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormViewModel

/** Loads the referral terms for the form and shows the days a friend's code awards. */
class ReferralFormInitCoroutine(private val viewModel: ReferralFormViewModel) {
    suspend operator fun invoke() {
        val referral = viewModel.dataManager.getReferral()
        viewModel.navigator?.dismissLoading()
        viewModel.referral = referral
        if (referral != null) {
            viewModel.feedbackMessage.set(
                viewModel.getFormattedString(R.string.referral_form_screen_description, referral.awardedDaysPerReferral)
            )
        }
        viewModel.setLoading(false)
    }
}
