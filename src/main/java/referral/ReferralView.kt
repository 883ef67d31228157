package referral

import app.ui.base.ErrorView

/**
 * The referral screen: copies and shares the user's referral code and shows the two tooltips.
 */
interface ReferralView : ErrorView {
    fun copyCodeToClipboard(code: String)

    fun shareReferralCode(link: String)

    fun showTncTooltip()

    fun showLearnMoreTooltip()
}
