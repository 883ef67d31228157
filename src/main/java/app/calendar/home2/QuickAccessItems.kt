/*
 * Holds five fixed QuickAccess entries: notes, birthdays, planner, festivals and calendars.
 * createDefaults returns them in that order, and SCHEDULES and DISCOVER have no entry here.
 * defaultItems and selectedItems have no starting value and must be assigned before they are read.
 */
package app.calendar.home2

import com.velrobex.thailandcalendar.R

class QuickAccessItems {
    companion object QuickAccessDefaults {
        @JvmField
        val notesItem = QuickAccess(type = QuickAccessType.NOTES, iconifyCode = "mdi-note-text", labelStringResourceId = R.string.notes_title, colorResourceId = R.color.notes_color)

        @JvmField
        val birthdaysItem = QuickAccess(type = QuickAccessType.BIRTHDAYS, iconifyCode = "mdi-cake-variant", labelStringResourceId = R.string.birthdays, colorResourceId = R.color.birthday_color)

        @JvmField
        val plannerItem = QuickAccess(type = QuickAccessType.PLANNER, iconifyCode = "mdi-calendar", labelStringResourceId = R.string.calendar_events, colorResourceId = R.color.planner_color)

        @JvmField
        val festivalsItem = QuickAccess(type = QuickAccessType.FESTIVALS, iconifyCode = "mdi-celebration", labelStringResourceId = R.string.view_festivals_n_holidays, colorResourceId = R.color.festival_color)

        @JvmField
        val calendarsItem = QuickAccess(type = QuickAccessType.CALENDARS, iconifyCode = "mdi-date-range", labelStringResourceId = R.string.tab_calendars, colorResourceId = R.color.calendars_color)

        /**
         * Builds a new list on every call, so changing one caller's list leaves other lists alone,
         * though the entry objects are shared.
         */
        fun createDefaults(): ArrayList<QuickAccess> {
            return ArrayList<QuickAccess>().apply {
                add(notesItem)
                add(birthdaysItem)
                add(plannerItem)
                add(festivalsItem)
                add(calendarsItem)
            }
        }

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException, and the same
         * holds for selectedItems.
         */
        lateinit var defaultItems: List<QuickAccess>

        lateinit var selectedItems: List<QuickAccess>
    }
}
