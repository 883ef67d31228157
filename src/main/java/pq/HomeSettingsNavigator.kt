package pq

import app.ui.base.BaseAdsView

/**
 * The home settings screen as its view model sees it (the back button calls finishSafely).
 */
interface HomeSettingsNavigator : BaseAdsView
