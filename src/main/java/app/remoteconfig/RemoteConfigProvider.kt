/*
 * Holds the process-wide remote config client and the callback type that callback-style fetches
 * report to.
 */
package app.remoteconfig

import com.velrobex.remoteconfig.RemoteConfigException

object RemoteConfigProvider {

    /**
     * Null until RemoteConfigInitializer assigns it.
     */
    var client: RemoteConfigClient? = null

    interface FetchCallback{
        fun onSuccess(configSettings: Long)

        /**
         * A failed fetch still supplies a configSettings value alongside the exception.
         */
        fun onError(ex:RemoteConfigException,configSettings: Long)
    }
}
