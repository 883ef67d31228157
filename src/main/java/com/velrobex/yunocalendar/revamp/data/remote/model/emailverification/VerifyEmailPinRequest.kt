package com.velrobex.yunocalendar.revamp.data.remote.model.emailverification

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Checks a mailed PIN; a password-reset PIN returns a reset token.
 */
class VerifyEmailPinRequest(val email: String, val pin: String) : BaseRequestWithUuid()
