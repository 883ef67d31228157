package com.velrobex.yunocalendar.revamp.data.remote.model.exception

/**
 * The backend answered with a body that is not an API response.
 */
class MyApiException(message: String?, cause: Throwable?) : Exception(message, cause)
