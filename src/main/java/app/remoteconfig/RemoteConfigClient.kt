/*
 * Contract for a remote config backend that reads string values and fetches a key either through a
 * callback or by suspending.
 */
package app.remoteconfig

import com.velrobex.remoteconfig.RemoteConfigException

interface RemoteConfigClient {

    @Throws(RemoteConfigException::class)
    fun getString(key: String):String?

    fun fetch(key:String,callback: RemoteConfigProvider.FetchCallback)

    suspend fun fetchOnce(key:String):Long?
}
