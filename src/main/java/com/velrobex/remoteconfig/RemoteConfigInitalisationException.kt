package com.velrobex.remoteconfig

/** The remote config client was used before it was set up. */
class RemoteConfigInitalisationException : RemoteConfigException("Remote config is not initialised")
