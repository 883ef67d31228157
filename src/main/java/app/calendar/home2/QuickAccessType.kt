/*
 * Kinds of quick access entry; SCHEDULES and DISCOVER lack default entries.
 */
package app.calendar.home2

enum class QuickAccessType { NOTES, BIRTHDAYS, PLANNER, FESTIVALS, CALENDARS, SCHEDULES, DISCOVER }
