/*
 * Accepts a collector for calendar event lists and returns without sending it any value.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.calendar2u.data.model.NcCalendarEvent
import kotlinx.coroutines.flow.FlowCollector

class CalendarEventsFlowCollector {

    suspend operator fun invoke(collector: FlowCollector<List<NcCalendarEvent>>) {
        arrayListOf<NcCalendarEvent>()
    }
}
