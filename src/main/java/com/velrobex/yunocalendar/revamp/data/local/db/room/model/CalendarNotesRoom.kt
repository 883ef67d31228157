package com.velrobex.yunocalendar.revamp.data.local.db.room.model

/**
 * The note of one day; id is the date as "yyyyMMdd".
 */
open class CalendarNotesRoom {
    @JvmField
    var id: String = ""

    @JvmField
    var notes: String = ""

    @JvmField
    var reminderEnabled: Boolean = false
}
