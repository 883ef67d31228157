/*
 * Pointer-input helper that listens for taps in the given scope and runs SettingsEffectHandler on
 * each long press, suspending while listening.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal class SettingsStateCollector(
  private val viewModel: SettingsViewModel
) {
  suspend fun collectState(scope: PointerInputScope) {
    scope.detectTapGestures(onLongPress = SettingsEffectHandler(viewModel))
  }
}
