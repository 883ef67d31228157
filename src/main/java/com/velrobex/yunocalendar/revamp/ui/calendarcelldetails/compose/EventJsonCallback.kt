package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import app.calendar.view.CalendarDayInfo

/**
 * Ignores the day it gets; passed as calvoRioClickCallback in the preview.
 */
object EventJsonCallback : (CalendarDayInfo) -> Unit {
  override fun invoke(item: CalendarDayInfo) {
    // no op
  }
}
