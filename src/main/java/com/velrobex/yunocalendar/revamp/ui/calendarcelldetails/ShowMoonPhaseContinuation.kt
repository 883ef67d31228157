/*
 * Shows the date label for calendarState as reminder text, or turns off reminder editing when the
 * label is null or blank; then it shows the event list.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

internal suspend fun CalendarCellDetailsViewModel.showMoonPhaseIfNecessary() {
    val moonPhaseText = dataManager.getDateLabel(calendarState.value!!)
    if (moonPhaseText.isNullOrBlank()) {
        reminderEditable.set(false)
    } else {
        reminderStatusText.set(moonPhaseText)
        reminderEditable.set(true)
    }
    view?.showEventList()
}
