package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * One birthday as the backend keeps it: the date as yyyy-MM-dd, the time of the last change and
 * whether it was deleted.
 */
class UserAccountBirthday(
    val id: String,
    val name: String,
    val date: String,
    val updatedAt: Long,
    val deleted: Boolean,
)
