package com.velrobex.yunocalendar.revamp.data.remote.model

import android.content.Context
import com.velrobex.thailandcalendar.R

/**
 * The device could not reach the network.
 */
class NetworkConnectionException(message: String?) : Exception(message) {
    constructor(context: Context) : this(context.getString(R.string.network_error))
}
