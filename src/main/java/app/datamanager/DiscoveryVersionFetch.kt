/*
 * Reads the discovery data version from remote config and returns "0" when the value is null or a
 * RemoteConfigException is caught.
 */
package app.datamanager

import app.remoteconfig.RemoteConfigProvider
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException

internal fun discoveryVersionFetch(): String {
    var result = "0"
    try {
        // A missing client raises an initialisation exception instead of being read.
        val client = RemoteConfigProvider.client ?: throw RemoteConfigInitalisationException()
        val version = client.getString("discover_data_version")
        if (version != null) {
            result = version
        }
    } catch (e: RemoteConfigException) {
        e.printStackTrace()
    }

    return result
}
