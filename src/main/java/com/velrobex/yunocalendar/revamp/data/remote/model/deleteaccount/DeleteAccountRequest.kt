package com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Deletes the logged-in account, confirmed by the mailed PIN.
 */
class DeleteAccountRequest(val pin: String) : BaseRequestWithUuid()
