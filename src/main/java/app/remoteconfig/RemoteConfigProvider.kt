package app.remoteconfig

import com.velrobex.remoteconfig.RemoteConfigException

object RemoteConfigProvider {

    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var client: RemoteConfigClient

    interface FetchCallback{
        fun onSuccess(configSettings: Long)

        fun onError(ex:RemoteConfigException,configSettings: Long)
    }
}
