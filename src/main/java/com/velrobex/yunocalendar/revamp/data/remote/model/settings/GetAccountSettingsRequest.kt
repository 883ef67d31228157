package com.velrobex.yunocalendar.revamp.data.remote.model.settings

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Fetches the account settings stored for the logged-in account.
 */
class GetAccountSettingsRequest : BaseRequestWithUuid()
