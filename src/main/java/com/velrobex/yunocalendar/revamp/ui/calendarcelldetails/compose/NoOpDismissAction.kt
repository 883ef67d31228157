/*
 * Does nothing when invoked; passed as showPermissionNeededDialog in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object NoOpDismissAction : () -> Unit {
  override fun invoke() {
    // no op
  }
}
