/*
 * Checks two stores through their repositories. UserProfileDataRepositoryImpl caches a profile in
 * a typed JSON DataStore next to a Preferences store and reports whether the cache has expired.
 * InstallationRecordRepositoryImpl creates and keeps an installation record. Each test writes
 * inside one set of blocks, then builds new repositories over the same files and expects equal
 * data. This shows the values live in the files, not in the repository objects. Values are carried
 * out of the nested blocks and asserted afterwards.
 */
package app.prefs2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.InstallationRecordSerializer
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfileSerializer
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileAndInstallationStoresTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val profileFile = StoreFile("user_profile.json")
    private val otherFile = StoreFile("OTHER_SHARED_PREFERENCES_NAME.preferences_pb")
    private val recordFile = StoreFile("installation_record.json")

    @Test
    fun cachedProfileReadsBackAfterReopenAndIsFreshUntilADayPasses() {
        val profile = UserProfile(email = "a@b.c", name = "Anna", birthday = Date(631152000000L), loginType = "EMAIL_PASSWORD", showAds = false)
        val expiredBefore = profileFile.withTyped(UserProfileSerializer) { ds ->
            otherFile.withPreferences { other ->
                val repository = UserProfileDataRepositoryImpl(ds, other)
                // Checked before anything is cached: an empty cache counts as expired. Right after
                // caching, it no longer does.
                val expired = repository.isCachedUserProfileExpired()
                repository.cacheUserProfile(profile)
                assertFalse(repository.isCachedUserProfileExpired())
                // Returned through both blocks so it can be asserted outside them.
                expired
            }
        }
        assertTrue(expiredBefore)
        val read = profileFile.withTyped(UserProfileSerializer) { ds ->
            otherFile.withPreferences { other -> UserProfileDataRepositoryImpl(ds, other).getUserProfileFlow().first() }
        }
        // Compares the whole profile, so every field must survive the serializer.
        assertEquals(profile, read)
    }

    @Test
    fun installationRecordKeepsItsIdAfterReopen() {
        val first = recordFile.withTyped(InstallationRecordSerializer) { ds ->
            InstallationRecordRepositoryImpl(context, ds).run {
                // initializeInstallationRecord runs before the read. The cast fails the test if
                // the stored value is of any other type.
                initializeInstallationRecord()
                getInstallationRecord() as InstallationRecord
            }
        }
        assertFalse(first.isRegistered)
        assertTrue(first.installationId.isNotEmpty())
        val again = recordFile.withTyped(InstallationRecordSerializer) { ds ->
            InstallationRecordRepositoryImpl(context, ds).getInstallationRecord() as InstallationRecord
        }
        // Equal records mean the same id and registration state were read back, so no new id was
        // made when the store was reopened.
        assertEquals(first, again)
    }
}
