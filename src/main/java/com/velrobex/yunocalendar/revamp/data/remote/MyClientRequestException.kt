package com.velrobex.yunocalendar.revamp.data.remote

import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable

/**
 * A request the backend refused, with the backend's error code and message.
 */
class MyClientRequestException(val code: Int, message: String?) :
    YunoCalendarThrowable(code, null, message)
