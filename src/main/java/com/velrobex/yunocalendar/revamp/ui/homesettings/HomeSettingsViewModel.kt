/*
 * Adds nothing to its base class except fixing the navigator type to HomeSettingsNavigator.
 */
package com.velrobex.yunocalendar.revamp.ui.homesettings

import app.ui.base.BaseAdsViewModel
import app.datamanager.DataManager
import pq.HomeSettingsNavigator

class HomeSettingsViewModel(
    dataManager: DataManager
) : BaseAdsViewModel<HomeSettingsNavigator>(dataManager)
