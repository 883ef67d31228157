/*
 * Joins both ad view contracts with refresh and up-navigation callbacks for the settings screen.
 */
package app.settings

import app.ui.base.BaseAdsComposeView
import app.ui.base.BaseAdsView

interface SettingsScreen: BaseAdsView, BaseAdsComposeView {
    fun onRefresh()

    fun navigateUp()
}
