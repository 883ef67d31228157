package referralform

import app.ui.base.ErrorView

/**
 * The referral form screen: closes with success once a code is applied.
 */
interface ReferralNavigator : ErrorView {
    fun finishWithSuccess()
}
