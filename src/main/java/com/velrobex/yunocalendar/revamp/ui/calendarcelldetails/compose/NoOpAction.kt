/*
 * Does nothing when invoked; passed as flightSearchButtonClickCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object NoOpAction : () -> Unit {
  override fun invoke() {
    // no op
  }
}
