package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * The backend no longer accepts the session: the user has to log in again.
 */
class AuthenticationThrowable(errorCode: Int, errorTitle: String?, message: String?) :
    YunoCalendarThrowable(errorCode, errorTitle, message)
