package com.velrobex.yunocalendar.revamp.data.local.prefs.model

/**
 * The user's reminder settings: the master switch, which kinds of day are reminded and how many
 * days before, the regions of interest, the hour of the day, and the festival groups.
 */
data class ReminderSettingsPreferences(
    val reminderEnabled: Boolean,
    val reminderForNotesEnabled: Boolean,
    val reminderForNotesDays: Set<String>,
    val reminderForBirthdaysEnabled: Boolean,
    val reminderForBirthdaysDays: Set<String>,
    val reminderForHolidaysEnabled: Boolean,
    val reminderForHolidaysDays: Set<String>,
    val reminderForRegionsOfInterest: Set<String>,
    val reminderHour: Int,
    val reminderForMuslimFestivals: Boolean,
    val reminderForHinduFestivals: Boolean,
    val reminderForSikhFestivals: Boolean,
    val reminderForTamilFestivals: Boolean,
    val reminderForChristianFestivals: Boolean,
    val reminderForBuddhistTaoistFestivals: Boolean,
    val reminderForKoreanFestivals: Boolean,
    val reminderForChineseFirstNFifteen: Boolean
)
