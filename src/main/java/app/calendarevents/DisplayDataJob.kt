/*
 * Fetches the first weekday from the data manager's trial status and hands it, with the model's
 * locale, to a non-null navigator.
 */
package app.calendarevents

import com.velrobex.yunocalendar.revamp.ui.calendarevents.CalendarEventsViewModel

class DisplayDataJob(val model: CalendarEventsViewModel) {
    suspend fun execute() {
        val status = model.dataManager.getTrialStatus()
        val firstDayOfWeek = status.calendarFirstDayOfWeek
        (model.navigator as CalendarEventsView?)?.setFirstDayOfWeek(firstDayOfWeek,model.getLocale2())
    }
}
