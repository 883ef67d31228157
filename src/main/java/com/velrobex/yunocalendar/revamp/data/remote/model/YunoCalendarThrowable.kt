package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * An error the backend reported, with its code and a title and message to show the user.
 */
open class YunoCalendarThrowable(
    val errorCode: Int,
    val errorTitle: String?,
    message: String?,
) : Exception(message)
