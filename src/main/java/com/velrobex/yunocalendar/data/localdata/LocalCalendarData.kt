package com.velrobex.yunocalendar.data.localdata

import android.content.Context
import app.prefs.PreferenceUtils

/** Local flags about the calendar data kept on the device. */
object LocalCalendarData {
    /** The key read by the settings screens before they offer to migrate the legacy notes. */
    const val NOTES_MIGRATED_KEY = "HasMigratedToCalendarNotesRoomData"

    /** Records that the legacy notes have been moved into Room. */
    @JvmStatic
    fun markNotesMigrated(context: Context) {
        PreferenceUtils.putBoolean2(context, NOTES_MIGRATED_KEY, true)
    }
}
