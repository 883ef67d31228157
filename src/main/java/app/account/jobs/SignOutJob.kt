/*
 * Starts sign-out from the account screen: with no stored profile it closes the screen, otherwise
 * it asks for confirmation in a yes/no dialog.
 */
package app.account.jobs

import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.account.AccountViewModel

class SignOutJob constructor(private val model: AccountViewModel) {

    suspend operator fun invoke() {
        val userProfile = model.dataManager.getUserProfile()
        if (userProfile == null) {
            (model.navigator as AccountView?)?.finishSafely()
            // Returns early so no dialog is shown when no user is signed in.
            return
        }
        (model.navigator as AccountView?)?.run {
            // Yes runs ProfileOrRegionClickListener with the profile and kind 0; No has no action.
            showTwoButtonDialog(
                title = model.getStringRes(R.string.account_screen_sign_out_prompt_title),
                message = model.getStringRes(R.string.account_screen_sign_out_prompt_message),
                positiveButton = model.getStringRes(R.string.yes),
                negativeButton = model.getStringRes(R.string.no),
                positiveAction = ProfileOrRegionClickListener(userProfile, 0, model),
                negativeAction = null,
            )
        }
    }
}
