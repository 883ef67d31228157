package com.velrobex.yunocalendar.revamp.data.remote.model.register

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Creates an email account; the backend mails a PIN to verify the address.
 */
class RegisterRequest(val name: String, val email: String, val password: String) : BaseRequestWithUuid()
