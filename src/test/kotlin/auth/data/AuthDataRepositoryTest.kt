/*
 * Tests the user cache in AuthDataRepository on a DataStore over a temporary file. The store is
 * rebuilt for each test because JUnit creates a new instance per test method. A user cached just
 * now is returned, but once the stored update time is moved eight days back, getValidYunoUser
 * returns null. The freshness limit therefore lies somewhere between zero and eight days.
 */
package auth.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.gson.Gson
import com.velrobex.auth.YunoUser
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthDataRepositoryTest {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = PreferenceDataStoreFactory.create(scope = scope) {
        File(Files.createTempDirectory("auth").toFile(), "auth_settings.preferences_pb")
    }
    private val repository = AuthDataRepository(store, Gson())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun cachedUserIsReturnedWhileFresh() = runBlocking {
        val user = YunoUser("u1", displayName = "Anna", email = "a@b.c")
        repository.cacheYunoUser(user)
        assertEquals(user, repository.getValidYunoUser())
    }

    @Test
    fun userCachedEightDaysAgoIsNoLongerValid() = runBlocking {
        repository.cacheYunoUser(YunoUser("u1"))
        // The test relies on cacheYunoUser keeping its update time under this key. Overwriting
        // that key afterwards changes only the age of the cached entry.
        store.edit {
            it[longPreferencesKey("last_yuno_user_update")] = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        }
        assertNull(repository.getValidYunoUser())
    }
}
