package app.update

import app.remoteconfig.RemoteConfigProvider
import com.velrobex.remoteconfig.RemoteConfigException

/**
 * Answers a remote-config fetch of the latest version number: the installed version is up to
 * date when it is not below it.
 */
class VersionChecker(
    private val listener: Listener,
    private val versionCode: Int,
) : RemoteConfigProvider.FetchCallback {
    override fun onSuccess(configSettings: Long) = listener.onVersionChecked(versionCode >= configSettings)

    override fun onError(ex: RemoteConfigException, configSettings: Long) = listener.onFetchFailed()

    interface Listener {
        fun onFetchFailed()
        fun onVersionChecked(upToDate: Boolean)
    }
}
