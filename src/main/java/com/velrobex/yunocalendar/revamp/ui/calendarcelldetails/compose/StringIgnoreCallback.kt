/*
 * Discards the string it receives; passed as moonPhaseInfoClickCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object StringIgnoreCallback : (String) -> Unit {
  override fun invoke(eventJson: String) {
    // no op
  }
}
