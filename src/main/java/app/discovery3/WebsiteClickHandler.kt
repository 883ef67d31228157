package app.discovery3

import com.velrobex.yunocalendar.revamp.ui.discoverydetails.DiscoveryDetailsViewModel

/** Calls the API with the discovery id, then opens the discovery's web page. */
internal suspend fun handleWebsiteClick(viewModel: DiscoveryDetailsViewModel) {
    viewModel.navigator?.showLoading()

    // This needs discoveryDetails to be set, as it is after a successful load; otherwise it throws
    // before any request.
    val isSuccessful = viewModel.apiManager.isDayHoliday(
        discoveryId = viewModel.discoveryDetails!!.id
    )

    if (isSuccessful) {
        viewModel.navigator?.dismissLoading()

    } else {
        viewModel.navigator?.dismissLoading()
    }

    // The page opens whatever the API result.
    viewModel.navigator?.showEmail(viewModel.discoveryDetails?.webUrl)
}
