package drawer

/**
 * The entries of the home screen's drawer and menus (rows, headers and dividers) and the home
 * screen events that are passed on the same way.
 */
enum class DrawerMenuItem {
    CATEGORY_HEADER,
    DIVIDER,
    MAIN_EXTRA_ITEM,
    MAIN_FOOTER_ITEM,
    MORE_PRIMARY_ITEM,
    MORE_SECONDARY_ITEM,
    MORE_FOOTER_ITEM,
    LOCALE_SPECIFIC_ITEM,
    NOTES,
    BIRTHDAYS,
    PLANNER,
    FESTIVALS_N_HOLIDAYS,
    SETTINGS,
    REFER_FRIEND,
    OPEN_MONTH,
    OPEN_DATE,
    REFRESH,
    CALENDAR_REFRESHED,
    REFRESH_CALENDAR_REFRESHED,
    DATA_UPDATE_REFRESH,
    NOTIFICATION_PERMISSION_GRANT,
    DIALOG_DISMISSED,
    CLOSE_APP_REVIEW,
    DISMISS_SETUP_REMINDER,
}
