/*
 * Does nothing when invoked; passed as openNotesCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

object NoOpOnClick : () -> Unit {
  override fun invoke() {
    // no op.
  }
}
