/*
 * Runs AuthSessionHelper.checkAuth with no signed-in user and records which callback fires. The
 * FirebaseAuthHelper is built on a fresh auth DataStore and initialized with the activity. It is
 * then assigned to AuthSessionHelper.authHelper before the call, so checkAuth goes through it.
 */
package auth.data

import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import auth2.FirebaseAuthHelper
import com.google.gson.Gson
import com.velrobex.auth.YunoUser
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthSessionHelperTest {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = PreferenceDataStoreFactory.create(scope = scope) {
        File(Files.createTempDirectory("auth").toFile(), "auth_settings.preferences_pb")
    }
    private val repository = AuthDataRepository(store, Gson())

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun checkAuthWithNoSignedInUserTakesTheErrorPath() = runBlocking {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        // initialize receives the activity before checkAuth runs.
        AuthSessionHelper.authHelper = FirebaseAuthHelper(repository).apply { initialize(activity) }
        val outcomes = mutableListOf<String>()

        AuthSessionHelper.checkAuth(activity, object : AuthCallback {
            override fun onUser(user: YunoUser) { outcomes += "user ${user.uid}" }
            override fun onFailure(message: String) { outcomes += "failure" }
        }, showProgressDialog = false)

        // The list also catches repeated callbacks: a second failure or any user callback would
        // make the equality fail.
        assertEquals(listOf("failure"), outcomes)
    }
}
