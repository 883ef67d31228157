/*
 * Click callback that makes the view show its restore dialog.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

class LogoutClickAction(
  private val viewModel: SettingsViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.view?.showRestoreDialog()
  }
}
