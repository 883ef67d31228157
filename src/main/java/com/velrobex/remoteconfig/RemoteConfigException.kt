package com.velrobex.remoteconfig

/** A remote config value could not be read or fetched. */
open class RemoteConfigException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
