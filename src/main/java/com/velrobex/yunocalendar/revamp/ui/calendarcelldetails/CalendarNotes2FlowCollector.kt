/*
 * Accepts a collector for optional calendar notes and returns without sending it any value.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import kotlinx.coroutines.flow.FlowCollector

class CalendarNotes2FlowCollector {

    suspend operator fun invoke(collector: FlowCollector<CalendarNotes2?>) {
    }
}
