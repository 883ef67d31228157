package com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount

import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid

/**
 * Asks the backend to mail a PIN that confirms the deletion of the logged-in account.
 */
class RequestAccountDeletionRequest : BaseRequestWithUuid()
