package com.velrobex.yunocalendar.revamp.data.remote.model.password

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Asks the backend to mail a password-reset PIN to the address.
 */
class RequestResetPasswordRequest(val email: String) : BaseRequestWithUuid()
