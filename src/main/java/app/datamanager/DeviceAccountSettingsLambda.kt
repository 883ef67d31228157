/*
 * Reads the first value emitted by observeAccountSettings on dispatcher, or null if the flow
 * completes without emitting.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

internal suspend fun DataManagerImpl._getDeviceAccountSettings(): AccountSettings? = withContext(dispatcher) {
    observeAccountSettings().firstOrNull()
}
