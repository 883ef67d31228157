package app.prefs2

import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserProfileRepository {
    val userProfileFlow: Flow<UserProfile?>
    /**
     * The result is nullable, so null is a third outcome beside true and false.
     */
    suspend fun hasUserProfile(): Boolean?

    suspend fun uploadUserProfile(
        userProfile: UserProfile
    )
}
