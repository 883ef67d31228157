package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * One day's note as the backend keeps it: the date as yyyy-MM-dd, the time of the last change and
 * whether the note was deleted.
 */
class UserAccountNote(
    val date: String,
    val note: String,
    val flag: Boolean,
    val updatedAt: Long,
    val deleted: Boolean,
)
