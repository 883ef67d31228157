/*
 * Discards the string it receives; passed as reminderSelected in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object StringValueHandler : (String) -> Unit {
  override fun invoke(p1: String) {
    // no op
  }
}
