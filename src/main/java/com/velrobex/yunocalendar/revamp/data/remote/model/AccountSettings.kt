/*
 * Holds the display choices of one account as plain mutable properties, read and written one by
 * one with no rules between them.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * Calendar and home-screen settings of an account, stored on the device and sent to the server.
 */
class AccountSettings {
    /**
     * Every property has a default, so Kotlin gives the class a no-argument constructor and Gson
     * keeps these values for any key missing from the JSON.
     */
    var showNotesView: Boolean = true
    var showPersonalEventsView: Boolean = true
    var showFestivalsView: Boolean = true
    var showBirthdayView: Boolean = true
    var showHomeExhibitionView: Boolean = false
    var calendarStyle: Int = 1
    var calendarFirstDayOfWeek: Int = 1
    var enableCalendarFestivalImage: Boolean = true
    var enableCalendarMoonPhaseIcon: Boolean = true
    var enableCalendarHorseRaceIcon: Boolean = false
    var enableCalendarSchoolHolidayHighlight: Boolean = true
    var enableCalendarChineseDateLabel: Boolean = true
    var enableCalendarHijriDateLabel: Boolean = false
    var enableCalendarJawaDateLabel: Boolean = false
    var enableKoreanDateLabel: Boolean = false
    var enableHindiDateLabel: Boolean = false
    var enableNoteIcon: Boolean = true
    var enableBirthdayIcon: Boolean = true
    var enablePersonalEventIcon: Boolean = true
    var showPelraNexButtons: Boolean = true
}
