/*
 * Discards the BirthdayEventData it receives; passed as birthdayEventClickCallback in the preview.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.calendar.agenda.BirthdayEventData

object ReminderClickHandler : (BirthdayEventData) -> Unit {
  override fun invoke(p1: BirthdayEventData) {
    // no op.
  }
}
