package com.velrobex.yunocalendar.revamp.data.remote.model.login

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Logs in with the email and password of a verified account.
 */
class EmailPasswordLoginRequest(val email: String, val password: String) : BaseRequestWithUuid()
