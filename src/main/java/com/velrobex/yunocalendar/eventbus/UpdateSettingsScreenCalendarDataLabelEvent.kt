package com.velrobex.yunocalendar.eventbus

/** The calendar-data versions and the time of the last check, for the settings screen label. */
class UpdateSettingsScreenCalendarDataLabelEvent(
    val lastCheckDataDateTime: Long,
    val availableCalendarDataVersion: String?,
    val currentCalendarDataVersion: String?,
)
