package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import com.velrobex.thailandcalendar.R

/**
 * The network is up but the backend did not answer in time.
 */
class ServerConnectionException(message: String?) : Exception(message) {
    constructor(context: Context) : this(context.getString(R.string.server_connection_error))
}
