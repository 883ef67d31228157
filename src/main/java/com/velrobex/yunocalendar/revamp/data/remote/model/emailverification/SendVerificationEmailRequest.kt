package com.velrobex.yunocalendar.revamp.data.remote.model.emailverification

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Asks the backend to mail a new verification PIN to the address.
 */
class SendVerificationEmailRequest(val email: String) : BaseRequestWithUuid()
