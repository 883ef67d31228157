package com.velrobex.yunocalendar.revamp.data.remote.model.emailverification

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Asks whether the address belongs to a verified account.
 */
class VerifyUserEmailRequest(val email: String) : BaseRequestWithUuid()
