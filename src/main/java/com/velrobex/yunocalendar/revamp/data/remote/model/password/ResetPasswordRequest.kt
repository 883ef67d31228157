package com.velrobex.yunocalendar.revamp.data.remote.model.password

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Sets a new password with the reset token that a verified PIN returned.
 */
class ResetPasswordRequest(val token: String, val newPassword: String) : BaseRequestWithUuid()
