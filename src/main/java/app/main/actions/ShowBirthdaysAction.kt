/*
 * Calls the navigator's onBannerDismissed if a navigator exists, the same call
 * BirthdayItemClickCallback makes.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class ShowBirthdaysAction(
    private val viewModel: Main2ViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigator?.onBannerDismissed()
    }
}
