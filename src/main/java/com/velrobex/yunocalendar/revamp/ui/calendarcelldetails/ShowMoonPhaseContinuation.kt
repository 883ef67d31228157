package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

internal suspend fun CalendarCellDetailsViewModel.showMoonPhaseIfNecessary() {
    // Needs calendar set; !! throws when it is null.
    val moonPhaseText = dataManager.getDateLabel(calendar!!)
    // Null or blank text leaves the status text unchanged.
    if (moonPhaseText.isNullOrBlank()) {
        reminderEditable.value = false
    } else {
        reminderStatusText.value = moonPhaseText
        reminderEditable.value = true
    }
    view?.showEventList()
}
