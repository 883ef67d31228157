/*
 * Gesture callback that ignores the tap Offset and binds a ConsumeCallback built over the view
 * model to the view.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.compose.ui.geometry.Offset
import app.settings2.ConsumeCallback

class SettingsEffectHandler(
  private val viewModel: SettingsViewModel
) : (Offset) -> Unit {
  override fun invoke(offset: Offset) {
    viewModel.view?.bindConsumeCallback(
      ConsumeCallback(
        viewModel
      )
    )
  }
}
