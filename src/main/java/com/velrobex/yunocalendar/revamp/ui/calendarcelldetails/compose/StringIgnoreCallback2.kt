/*
 * Discards the string it receives; passed as almanacButtonExtraCellClickedCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object StringIgnoreCallback2 : (String) -> Unit {
  override fun invoke(eventJson: String) {
    // no op
  }
}
