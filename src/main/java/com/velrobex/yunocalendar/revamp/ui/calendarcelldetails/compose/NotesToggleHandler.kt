/*
 * Discards both the CalendarNotes2 and the Boolean it receives; passed as reminderCallback in the
 * preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

object NotesToggleHandler : (CalendarNotes2, Boolean) -> Unit {
  override fun invoke(p1: CalendarNotes2, p2: Boolean) {
    // no op.
  }
}
