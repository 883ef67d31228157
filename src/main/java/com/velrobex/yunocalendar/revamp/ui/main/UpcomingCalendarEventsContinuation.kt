/*
 * Pairs the fixed showView with the unchanged calendar event list, logging each call first.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import logging.AppLogger

class UpcomingCalendarEventsContinuation(
    @JvmField val showView: Boolean?
) {
    suspend operator fun invoke(calendarEvents: List<*>): Pair<Boolean?, List<*>> {
        AppLogger.log("abcde dataManager.getUpcomingCalendarEventsFlow()")
        return Pair(showView, calendarEvents)
    }
}
