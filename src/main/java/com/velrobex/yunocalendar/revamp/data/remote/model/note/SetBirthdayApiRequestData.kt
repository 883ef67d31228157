package com.velrobex.yunocalendar.revamp.data.remote.model.note

/**
 * The birthdays that changed on the device.
 */
class SetBirthdayApiRequestData(
    val birthdays: List<UserAccountBirthday>,
)
