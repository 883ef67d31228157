/*
 * Discards the CalendarNotes2 it receives; passed as notesClickHandler in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

object NotesClickHandler : (CalendarNotes2) -> Unit {
  override fun invoke(p1: CalendarNotes2) {
    // no op.
  }
}
