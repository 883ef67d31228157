package remoteclient

import app.remoteconfig.RemoteConfigProvider
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velrobex.remoteconfig.RemoteConfigException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The app's Remote Config client on Firebase Remote Config: active values, and fetches of them. */
class RemoteConfigClient : app.remoteconfig.RemoteConfigClient {
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    override fun getString(key: String): String? = remoteConfig.getString(key)

    /** Fetches and activates the values, then answers with the number under key. */
    override fun fetch(key: String, callback: RemoteConfigProvider.FetchCallback) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                callback.onSuccess(remoteConfig.getLong(key))
            } else {
                callback.onError(RemoteConfigException("Remote config fetch failed", task.exception), remoteConfig.getLong(key))
            }
        }
    }

    override suspend fun fetchOnce(key: String): Long? = withContext(Dispatchers.IO) {
        Tasks.await(remoteConfig.fetchAndActivate())
        remoteConfig.getLong(key)
    }
}
