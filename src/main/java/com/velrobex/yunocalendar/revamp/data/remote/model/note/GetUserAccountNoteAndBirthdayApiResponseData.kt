package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * The notes from the start date on and the birthdays that the backend keeps for an account.
 */
class GetUserAccountNoteAndBirthdayApiResponseData(
    val notes: List<UserAccountNote>,
    val birthdays: List<UserAccountBirthday>,
)
