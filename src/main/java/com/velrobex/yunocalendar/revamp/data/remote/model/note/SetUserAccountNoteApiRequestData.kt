package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * The notes of one calendar account that changed on the device.
 */
class SetUserAccountNoteApiRequestData(
    val userAccountId: Long,
    val accountId: Long,
    val notes: List<UserAccountNote>,
)
