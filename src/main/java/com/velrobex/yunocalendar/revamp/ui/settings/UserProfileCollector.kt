/*
 * Accepts each user profile the flow in collectUserProfile emits, null included.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class UserProfileCollector : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
    }
}
