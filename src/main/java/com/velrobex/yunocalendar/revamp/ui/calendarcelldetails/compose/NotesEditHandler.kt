/*
 * Discards the CalendarNotes2 it receives; passed as editNotesCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

object NotesEditHandler : (CalendarNotes2) -> Unit {
  override fun invoke(p1: CalendarNotes2) {
    // no op.
  }
}
