package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * The notes and birthdays the backend keeps after merging the upload, and when it merged them.
 */
class SetUserAccountNoteAndBirthdayApiResponseData(
    val notes: List<UserAccountNote>,
    val birthdays: List<UserAccountBirthday>,
    val syncedAt: Long,
)
