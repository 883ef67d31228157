package app.prefs2

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserProfileRepository {
    fun getUserProfileFlow(): Flow<UserProfile?>
    /**
     * True once the cached profile is more than a day old.
     */
    suspend fun isCachedUserProfileExpired(): Boolean

    suspend fun cacheUserProfile(
        profile: UserProfile
    )
}
