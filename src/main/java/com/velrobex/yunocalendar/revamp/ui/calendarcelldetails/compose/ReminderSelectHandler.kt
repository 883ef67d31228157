/*
 * Discards the TimedEventData it receives; passed as reminderClickCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.calendar.agenda.TimedEventData

object ReminderSelectHandler : (TimedEventData) -> Unit {
  override fun invoke(p1: TimedEventData) {
    // no op.
  }
}
