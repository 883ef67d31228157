/*
 * Relays billing consume outcomes to the settings view model. A failure is logged, may show the
 * remove-ads failure on the view, and always reaches handleError. A success logs, shows a debug
 * message, and then calls showRemoveAdsFailure too.
 */
package app.settings2

import app.billing.ConsumeListener
import logging.AppLogger
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class ConsumeCallback(
    private val viewModel: SettingsViewModel
): ConsumeListener {
    override fun onConsumeFailed(throwable: Throwable) {
        AppLogger.logError("onConsumeFailed onConsumeFailed: $throwable")
        // The failure view appears only when the message lacks the history text and contains the
        // not-purchased text; a null message skips both checks.
        if (throwable.message?.contains("User purchase history not available") != true) {
            if (throwable.message?.contains("Fail to consume product because product is not purchased.") == true) {
                viewModel.view?.showRemoveAdsFailure()
            }
        }
        viewModel.handleError(throwable)
    }

    override fun onConsumeSuccess() {
        AppLogger.logInfo("consumeRemoveAds onConsumeSuccess")
        viewModel.view?.showMessage("DEBUG ONLY FEATURE: Consuming Remove Ads Success")
        viewModel.view?.showRemoveAdsFailure()
    }
}
