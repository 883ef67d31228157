/*
 * Each test starts a local BackendServer and points ApiServiceImpl at it through the
 * BACKEND_URL_PROPERTY system property. This redirects calls away from the base URL given to
 * ApiEndpointHelper. pointAt rebuilds the header and the service, so every test, and every
 * fixedAnswer server, gets a fresh instance with no session. The tests cover the account flows
 * (register, mailed PIN, login, reset) and airport search. They also pin down how failures
 * surface: some return with hasError, others throw YunoCalendarThrowable with a code,
 * AuthenticationThrowable, AuthorisationException, ServerResponseException or MyApiException.
 * tearDown stops the server and clears the property.
 */
package app.network

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.sun.net.httpserver.HttpServer
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyEmailPinRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyUserEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.MyApiException
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.ResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import io.ktor.client.features.ServerResponseException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** ApiServiceImpl against the in-memory backend stand-in on localhost. */
@RunWith(RobolectricTestRunner::class)
class ApiServiceImplTest {

    /**
     * Reassigned in setUp and again by fixedAnswer, which is why these are lateinit var.
     */
    private lateinit var backend: BackendServer
    private lateinit var header: ApiHeader
    private lateinit var api: ApiServiceImpl

    @Before
    fun setUp() {
        // The address is read back from backend.url rather than fixed in the test.
        backend = BackendServer(0)
        backend.start()
        pointAt(backend.url)
    }

    @After
    fun tearDown() {
        backend.stop()
        // Clears the override so it cannot reach later tests in the same JVM.
        System.clearProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY)
    }

    private fun pointAt(url: String) {
        // Set before the service is built, so the address is already in place whenever the
        // property is read.
        System.setProperty(ApiEndpointHelper.BACKEND_URL_PROPERTY, url)
        // A null header means no session, which callWithoutSessionEndsInAuthenticationThrowable
        // relies on.
        header = ApiHeader(null)
        api = ApiServiceImpl(
            ApplicationProvider.getApplicationContext<Context>(),
            header,
            ApiRequestBody(ApiRequestBody.RequiredRequestBody("installation-1", null)),
            ApiEndpointHelper("https://backend.example", "thailand-general-be"),
        )
    }

    /**
     * The PIN is taken from the server, not from mail, and verification must succeed before any
     * login.
     */
    private suspend fun registerAndVerify(email: String, password: String) {
        api.register(RegisterRequest("Somchai", email, password))
        val pin = backend.pinFor(email)
        assertFalse(api.verifyEmailPin(VerifyEmailPinRequest(email, pin)).hasError())
    }

    @Test
    fun registerVerifyAndLogIn() = runBlocking {
        registerAndVerify("somchai@example.com", "secret1")

        val login = api.loginWithEmailPassword(EmailPasswordLoginRequest("somchai@example.com", "secret1")) as LoginApiResponse

        assertFalse(login.hasError())
        assertEquals("somchai@example.com", login.data.email)
        assertEquals("Somchai", login.data.name)
        // A newly registered and verified account logs in with isFirstLogin set.
        assertTrue(login.data.isFirstLogin)
    }

    @Test
    fun passwordResetWithMailedPin() = runBlocking {
        registerAndVerify("somchai@example.com", "secret1")

        api.requestPasswordReset(RequestResetPasswordRequest("somchai@example.com"))
        val verified = api.verifyEmailPin(VerifyEmailPinRequest("somchai@example.com", backend.pinFor("somchai@example.com")))
        // For a reset, verifying the PIN answers a map holding a token. That token, not the PIN,
        // is what resetPassword takes.
        val resetToken = (verified.data as Map<*, *>)["token"] as String
        api.resetPassword(ResetPasswordRequest(resetToken, "secret2"))

        assertFalse(api.loginWithEmailPassword(EmailPasswordLoginRequest("somchai@example.com", "secret2")).hasError())
    }

    @Test
    fun placeSearchFindsAirportsByNameAndNearby() = runBlocking {
        val byName = api.searchPlace("chiang").data as List<*>
        // Both airports match the query, and the expected order is the order the server returns
        // them in.
        assertEquals(listOf("CNX", "CEI"), byName.map { (it as Airport).code })

        val nearHuaLamphong = Location("test").apply {
            latitude = 13.7377
            longitude = 100.5170
        }
        val nearby = api.updateLocation(nearHuaLamphong).data as List<*>
        // Only the first two results are compared, and the expected order puts DMK before BKK for
        // this point.
        assertEquals(listOf("DMK", "BKK"), nearby.take(2).map { (it as Airport).code })
    }

    @Test
    fun loginBeforeVerifyingIsRefused() = runBlocking {
        api.register(RegisterRequest("Somchai", "new@example.com", "secret1"))
        try {
            api.loginWithEmailPassword(EmailPasswordLoginRequest("new@example.com", "secret1"))
            fail()
        } catch (e: YunoCalendarThrowable) {
            // Code 6 is the refusal for an account whose email is not yet verified.
            assertEquals(6, e.errorCode)
        }
    }

    @Test
    fun wrongPasswordIsABackendErrorWithTitle() = runBlocking {
        registerAndVerify("somchai@example.com", "secret1")
        try {
            api.loginWithEmailPassword(EmailPasswordLoginRequest("somchai@example.com", "wrong"))
            fail()
        } catch (e: YunoCalendarThrowable) {
            // A bad password is a backend error, not an authentication failure. The code, title
            // and message all come from the server's answer.
            assertFalse(e is AuthenticationThrowable)
            assertEquals(3, e.errorCode)
            assertEquals("Login failed", e.errorTitle)
            assertEquals("The email or password is incorrect.", e.message)
        }
    }

    @Test
    fun wrongPinIsRefused() = runBlocking {
        api.register(RegisterRequest("Somchai", "somchai@example.com", "secret1"))
        // Picks a PIN that surely differs from the real one, whatever that is.
        val wrong = if (backend.pinFor("somchai@example.com") == "000000") "111111" else "000000"
        try {
            api.verifyEmailPin(VerifyEmailPinRequest("somchai@example.com", wrong))
            fail()
        } catch (e: YunoCalendarThrowable) {
            assertEquals(5, e.errorCode)
        }
    }

    @Test
    fun callWithoutSessionEndsInAuthenticationThrowable() = runBlocking {
        try {
            // No session exists because of the null header, so the call ends in
            // AuthenticationThrowable.
            api.getUserProfile(GetUserProfileRequest())
            fail()
        } catch (e: AuthenticationThrowable) {
        }
    }

    @Test
    fun answerWithErrorCodeIsReturnedNotThrown() = runBlocking {
        // Unlike the login errors, this error code comes back in the response; the caller must
        // check hasError.
        val response = api.verifyUserEmail(VerifyUserEmailRequest("nobody@example.com"))

        assertTrue(response.hasError())
        assertEquals("No verified account uses this email.", response.message)
    }

    @Test
    fun unreachableBackendIsAnAuthorisationException() = runBlocking {
        // With the server stopped, the connection fails, and the IOException is kept as the cause.
        backend.stop()
        try {
            api.register(RegisterRequest("Somchai", "somchai@example.com", "secret1"))
            fail()
        } catch (e: AuthorisationException) {
            assertTrue(e.cause is java.io.IOException)
        }
    }

    @Test
    fun serverErrorKeepsTheTextTheScreensParse() = runBlocking {
        val server = fixedAnswer(500, "{\"code\":12,\"title\":\"t\",\"message\":\"m\"}")
        try {
            api.register(RegisterRequest("Somchai", "somchai@example.com", "secret1"))
            fail()
        } catch (e: ServerResponseException) {
            assertTrue(e.message!!.contains("500 Internal Server Error. Text: \"{\"code\":12"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun answerThatIsNotJsonIsAMyApiException() = runBlocking {
        // A 200 answer that is not JSON fails parsing and surfaces as MyApiException.
        val server = fixedAnswer(200, "<html>maintenance</html>")
        try {
            api.register(RegisterRequest("Somchai", "somchai@example.com", "secret1"))
            fail()
        } catch (e: MyApiException) {
        } finally {
            server.stop(0)
        }
    }

    /**
     * Serves the same status and body on every path from a loopback port chosen by the system,
     * then repoints the service at it. The setUp server keeps running until tearDown, and the
     * caller stops this one in finally.
     */
    private fun fixedAnswer(status: Int, body: String): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // The length is the byte count, which is what the header needs for non-ASCII bodies;
            // use then closes the body and ends the exchange.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        pointAt("http://127.0.0.1:" + server.address.port)
        return server
    }
}
