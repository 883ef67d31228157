/*
 * Ignores which birthday item was tapped and calls the navigator's onBannerDismissed; with no
 * navigator attached, nothing happens.
 */
package app.main.actions

import app.birthday.BirthdayListItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class BirthdayItemClickCallback(
    private val viewModel: Main2ViewModel,
) : (BirthdayListItem) -> Unit {
    override fun invoke(birthdayListItem: BirthdayListItem) {
        viewModel.navigator?.onBannerDismissed()
    }
}
