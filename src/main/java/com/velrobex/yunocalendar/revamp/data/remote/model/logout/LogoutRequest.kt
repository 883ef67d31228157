package com.velrobex.yunocalendar.revamp.data.remote.model.logout

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Ends the session of the token in the header.
 */
class LogoutRequest : BaseRequestWithUuid()
