package com.velrobex.yunocalendar.revamp.data.remote.model.login

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Logs in with a token from a sign-in provider and the provider's account id.
 */
class ThirdPartyLoginRequest(val token: String, val accountId: String) : BaseRequestWithUuid()
