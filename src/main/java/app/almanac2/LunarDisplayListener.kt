/*
 * Passes the lunar display config's listener callbacks on to the view model's navigator, which
 * LunarDisplayFragment sets to itself. Each forwarded call is skipped silently while navigator is
 * null. The query, close and reset callbacks do nothing.
 */
package app.almanac2

import app.datamanager.DataManager
import detailsmodel.DetailsItem
import app.lunar.LunarDisplayConfig
import com.velrobex.yunocalendar.revamp.ui.almanac.yunolunardisplay.YunoLunarDisplayViewModel
import java.util.Calendar

class LunarDisplayListener(
    val viewModel: YunoLunarDisplayViewModel,
    val localeProvider: DataManager
) : LunarDisplayConfig.Listener {
    override fun openMainScreen() {
        viewModel.navigator?.openMainScreen()
    }

    override fun showDetailsDialog(title: String, list: ArrayList<DetailsItem>?) {
        viewModel.navigator?.showDetailsDialog(title, list)
    }

    override fun openUrl(url: String) {
        viewModel.navigator?.openUrl(url)
    }

    override fun navigateToDate(calendar: Calendar) {
        viewModel.navigator
            ?.navigateToDate(calendar, localeProvider.locale)
    }

    override fun showMessage(msg: String) {
        // Messages are forwarded with an empty title.
        viewModel.navigator?.showMessage("", msg)
    }

    override fun openSearch() {
        viewModel.navigator?.openSearch()
    }

    override fun showDetailsDialogWithDescription(
        title: String,
        description: String,
        list: ArrayList<DetailsItem>?
    ) {
        viewModel.navigator
            ?.showDetailsDialogWithDescription(title, description, list)
    }

    override fun onQueryChanged(text: String) {}
    override fun onClose() {}
    override fun onReset() {}
}
