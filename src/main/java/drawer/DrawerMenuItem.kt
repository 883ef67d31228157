/*
 * Names the home drawer's rows, headers and divider, plus home-screen events that travel as the
 * same enum. label and icon map only the drawer entries to a string and a Material icon, and throw
 * for the rest. iconTint is the same colour for every entry.
 */
package drawer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.EventNote
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.ui.graphics.vector.ImageVector
import com.velrobex.thailandcalendar.R

/**
 * The entries of the home screen's drawer and menus (rows, headers and dividers) and the home
 * screen events that are passed on the same way.
 */
enum class DrawerMenuItem {
    /**
     * This entry has a label but no icon, so it can only be drawn as a text header.
     */
    CATEGORY_HEADER,
    /**
     * A divider has no label or icon; asking for either throws.
     */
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
    /**
     * The entries from here down are events rather than rows, so label and icon throw for each of
     * them.
     */
    OPEN_MONTH,
    OPEN_DATE,
    REFRESH,
    CALENDAR_REFRESHED,
    REFRESH_CALENDAR_REFRESHED,
    DATA_UPDATE_REFRESH,
    NOTIFICATION_PERMISSION_GRANT,
    DIALOG_DISMISSED,
    CLOSE_APP_REVIEW,
    DISMISS_SETUP_REMINDER;

    /** The row's label; only the entries the drawer draws as rows or headers have one. */
    val label: Int
        get() = when (this) {
            // The "more" header shares the common_more string.
            CATEGORY_HEADER -> R.string.common_more
            PLANNER -> R.string.drawer_planner
            FESTIVALS_N_HOLIDAYS -> R.string.drawer_festivals_holidays
            LOCALE_SPECIFIC_ITEM -> R.string.drawer_chinese_almanac
            MAIN_EXTRA_ITEM -> R.string.drawer_solar_terms
            NOTES -> R.string.notes
            BIRTHDAYS -> R.string.birthdays
            MAIN_FOOTER_ITEM -> R.string.drawer_date_calculator
            MORE_PRIMARY_ITEM -> R.string.drawer_rate_app
            MORE_SECONDARY_ITEM -> R.string.drawer_play_2048
            MORE_FOOTER_ITEM -> R.string.drawer_about
            SETTINGS -> R.string.action_settings
            else -> throw IllegalStateException("$this is not a drawer row")
        }

    /**
     * Defined for the same entries as label except CATEGORY_HEADER, which throws here.
     */
    val icon: ImageVector
        get() = when (this) {
            PLANNER -> Icons.Filled.CalendarMonth
            FESTIVALS_N_HOLIDAYS -> Icons.Filled.Celebration
            LOCALE_SPECIFIC_ITEM -> Icons.Filled.Language
            MAIN_EXTRA_ITEM -> Icons.Filled.WbSunny
            NOTES -> Icons.Filled.EventNote
            BIRTHDAYS -> Icons.Filled.Cake
            MAIN_FOOTER_ITEM -> Icons.Filled.Calculate
            MORE_PRIMARY_ITEM -> Icons.Filled.Star
            MORE_SECONDARY_ITEM -> Icons.Filled.Apps
            MORE_FOOTER_ITEM -> Icons.Filled.Info
            SETTINGS -> Icons.Filled.Settings
            else -> throw IllegalStateException("$this is not a drawer row")
        }

    /**
     * Every entry, rows or not, gets the primary text colour.
     */
    val iconTint: Int
        get() = R.color.text_colorPrimary
}
