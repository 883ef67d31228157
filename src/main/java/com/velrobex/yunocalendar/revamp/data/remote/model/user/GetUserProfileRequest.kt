package com.velrobex.yunocalendar.revamp.data.remote.model.user

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Fetches the profile of the logged-in account.
 */
class GetUserProfileRequest : BaseRequestWithUuid()
