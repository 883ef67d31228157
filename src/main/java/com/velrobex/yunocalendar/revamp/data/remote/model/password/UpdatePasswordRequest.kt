package com.velrobex.yunocalendar.revamp.data.remote.model.password

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Changes the password of the logged-in account.
 */
class UpdatePasswordRequest(val oldPassword: String, val newPassword: String) : BaseRequestWithUuid()
