/*
 * Click callback that asks the settings view to finish safely.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

class RemoveAdsClickAction(
  private val viewModel: SettingsViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.view?.finishSafely()
  }
}
