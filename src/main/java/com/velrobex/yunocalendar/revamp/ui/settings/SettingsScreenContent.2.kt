/*
 * Composable icon button drawn with the shared back-button content; each click runs
 * RemoveAdsClickAction, so the attached view finishes safely.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.settings2.SettingsComposables

class SettingsScreenContent(
  private val viewModel: SettingsViewModel
) {
  @Composable
  operator fun invoke() {
    IconButton(
      onClick = RemoveAdsClickAction(viewModel = viewModel),
      content = SettingsComposables.backButtonContent
    )
  }
}
