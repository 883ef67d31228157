package com.velrobex.yunocalendar.revamp.data.remote.model.exception

/**
 * A request that failed on its way to the backend (host lookup, connection); the message is the
 * cause's.
 */
class AuthorisationException(message: String?, cause: Throwable?) : Exception(message, cause)
