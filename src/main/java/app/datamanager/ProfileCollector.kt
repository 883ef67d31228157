/*
 * Stores each profile a flow emits on the data manager, so the latest profile replaces earlier
 * ones.
 */
package app.datamanager

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(private val dataManager: DataManagerImpl) : FlowCollector<UserProfile> {
   override suspend fun emit(value: UserProfile) {
            dataManager.profile = value
   }
}
