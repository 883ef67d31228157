package com.velrobex.yunocalendar.revamp.data.local.db.room.model

/**
 * A note waiting to be uploaded: the "yyyyMMdd" date and its text.
 */
data class CalendarNotesUploadCacheRoom(val id: String, val notes: String?)
