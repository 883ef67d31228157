/*
 * Sends every backend call through one private post function. It adds the headers, serializes the
 * request with Gson, reads the answer text and parses it into the Type each public method builds
 * with typeOf or a class literal. toThrowable turns refused requests into throwables, preferring
 * the backend's error JSON and falling back to the HTTP status. The HTTP client runs on an engine
 * wrapper that moves calls to Dispatchers.IO. Requests of type BaseRequestWithUuid are stamped
 * with the installation id before sending.
 */
package app.network

import android.content.Context
import android.location.Location
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiEndpointHelper
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.BaseRequestWithUuid
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.SendVerificationEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyEmailPinRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyUserEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.ApiError
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.MyApiException
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.note.GetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.ResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.UpdatePasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.client.engine.android.Android
import io.ktor.client.features.ClientRequestException
import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readText
import io.ktor.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The backend client: every call POSTs its request as JSON to the endpoint's path and reads the
 * backend's JSON answer. A refused request (4xx) becomes an AuthenticationThrowable (401) or a
 * YunoCalendarThrowable with the backend's code, title and message; a failure to reach the backend
 * becomes an AuthorisationException with the cause's message. 5xx answers and timeouts reach the
 * caller as Ktor and the socket throw them.
 */
class ApiServiceImpl(
    private val context: Context,
    private val apiHeader: ApiHeader,
    private val apiRequestBody: ApiRequestBody,
    private val apiEndpointHelper: ApiEndpointHelper,
) : ApiService {

    /**
     * Date fields go out and come in as yyyy-MM-dd, so any time of day in a Date is not sent.
     */
    private val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()

    /**
     * One client per instance serves every call; its engine is the Android engine wrapped to run
     * on Dispatchers.IO.
     */
    private val client = HttpClient(IoDispatcherEngine(Android.create()), ApiHttpClientConfig())

    /**
     * The answer type fixes what Gson builds: here the data part of ApiResponse is read as a
     * UserProfile.
     */
    override suspend fun register(registerRequest: RegisterRequest): ApiResponse<*> =
        post("auth/register", registerRequest, typeOf<ApiResponse<UserProfile>>())

    /**
     * Login answers parse into LoginApiResponse given as a class literal, since no generic data
     * type has to be kept.
     */
    override suspend fun loginWithEmailPassword(loginRequest: EmailPasswordLoginRequest): ApiResponse<*> =
        post("auth/login", loginRequest, LoginApiResponse::class.java)

    override suspend fun logout(logoutRequest: LogoutRequest): ApiResponse<*> =
        post("auth/logout", logoutRequest, typeOf<ApiResponse<Any>>())

    /**
     * A bare query string is sent inside a one-key map, giving a body such as {"query":"Paris"},
     * and the data is read as a list of Airport.
     */
    override suspend fun searchPlace(searchQuery: String): ApiResponse<*> =
        post("places/search", mapOf("query" to searchQuery), typeOf<ApiResponse<List<Airport>>>())

    /**
     * Unlike most calls, this returns the concrete response type, so callers need no cast.
     */
    override suspend fun getAccountSettings(
        getAccountSettingsRequest: GetAccountSettingsRequest,
    ): GetAccountSettingsApiResponse =
        post("settings/get", getAccountSettingsRequest, GetAccountSettingsApiResponse::class.java)

    override suspend fun deleteAccount(deleteAccountRequest: DeleteAccountRequest): ApiResponse<*> =
        post("account/delete", deleteAccountRequest, typeOf<ApiResponse<Any>>())

    override suspend fun storeAccountSettings(
        storeAccountSettingsRequest: StoreAccountSettingsRequest,
    ): ApiResponse<*> =
        post("settings/store", storeAccountSettingsRequest, typeOf<ApiResponse<AccountSettings>>())

    override suspend fun updateUserProfile(
        updateUserProfileRequest: UpdateUserProfileRequest,
    ): ApiResponse<*> =
        post("profile/update", updateUserProfileRequest, GetUserProfileApiResponse::class.java)

    override suspend fun sendVerificationEmail(
        sendVerificationEmailRequest: SendVerificationEmailRequest,
    ): ApiResponse<*> =
        post("email/verification/send", sendVerificationEmailRequest, typeOf<ApiResponse<Any>>())

    /**
     * The four values go as one JSON object keyed by their parameter names, and the result type
     * keeps its data type, so callers get it typed.
     */
    override suspend fun getUserAccountNote(
        userAccountId: Long,
        accountId: Long,
        timezone: String,
        noteStartDate: Long,
    ): ApiResponse<GetUserAccountNoteAndBirthdayApiResponseData> =
        post(
            "notes/get",
            mapOf(
                "userAccountId" to userAccountId,
                "accountId" to accountId,
                "timezone" to timezone,
                "noteStartDate" to noteStartDate,
            ),
            typeOf<ApiResponse<GetUserAccountNoteAndBirthdayApiResponseData>>(),
        )

    override suspend fun getUserProfile(getUserProfileRequest: GetUserProfileRequest): ApiResponse<*> =
        post("profile/get", getUserProfileRequest, GetUserProfileApiResponse::class.java)

    override suspend fun applyReferralCode(
        applyReferralCodeRequest: ApplyReferralCodeRequest,
    ): ApiResponse<*> =
        post("referral/apply", applyReferralCodeRequest, typeOf<ApiResponse<Referral>>())

    override suspend fun requestAccountDeletion(
        requestAccountDeletionRequest: RequestAccountDeletionRequest,
    ): ApiResponse<*> =
        post("account/delete/request", requestAccountDeletionRequest, typeOf<ApiResponse<Any>>())

    override suspend fun requestPasswordReset(
        requestResetPasswordRequest: RequestResetPasswordRequest,
    ): ApiResponse<*> =
        post("password/reset/request", requestResetPasswordRequest, typeOf<ApiResponse<Any>>())

    override suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): ApiResponse<*> =
        post("password/reset", resetPasswordRequest, typeOf<ApiResponse<Any>>())

    /**
     * Builds the same login request from the two strings and sends it to the same path as
     * loginWithEmailPassword.
     */
    override suspend fun authenticate(username: String, password: String): ApiResponse<*> =
        post("auth/login", EmailPasswordLoginRequest(username, password), LoginApiResponse::class.java)

    /**
     * Headers built from the given access token replace the instance's stored header for this one
     * call only.
     */
    override suspend fun getUser(userId: Int, accessToken: String): ApiResponse<*> =
        post(
            "users/get",
            mapOf("userId" to userId),
            GetUserProfileApiResponse::class.java,
            ApiHeader(accessToken),
        )

    /**
     * True only when the answer parses and carries no error flag; refused or failed requests throw
     * rather than return false.
     */
    override suspend fun checkUser(userId: Int, accessToken: String): Boolean =
        !getUser(userId, accessToken).hasError()

    /**
     * Posts an empty JSON object. A 401 comes back as AuthenticationThrowable and counts as no
     * session, while other failures still reach the caller.
     */
    override suspend fun checkLoginSession(): Boolean =
        try {
            !post<ApiResponse<Any>>("auth/session", mapOf<String, Any>(), typeOf<ApiResponse<Any>>()).hasError()
        } catch (e: AuthenticationThrowable) {
            false
        }

    /**
     * The device position goes as latitude and longitude numbers, and nearby places are read as
     * Airport items.
     */
    override suspend fun updateLocation(location: Location): ApiResponse<*> =
        post(
            "places/nearby",
            mapOf("latitude" to location.latitude, "longitude" to location.longitude),
            typeOf<ApiResponse<List<Airport>>>(),
        )

    override suspend fun verifyEmailPin(verifyEmailPinRequest: VerifyEmailPinRequest): ApiResponse<*> =
        post("email/verification/verify", verifyEmailPinRequest, typeOf<ApiResponse<Map<String, Any>>>())

    override suspend fun updatePassword(updatePasswordRequest: UpdatePasswordRequest): ApiResponse<*> =
        post("password/update", updatePasswordRequest, typeOf<ApiResponse<Any>>())

    /**
     * Save and update share one body builder and differ only in the path.
     */
    override suspend fun saveNoteAndBirthday(
        setUserAccountNoteAndBirthdayApiRequestData: SetUserAccountNoteApiRequestData,
        setBirthdayApiRequestData: SetBirthdayApiRequestData?,
        timezone: String,
        noteStartDate: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData> =
        postNotes("notes/save", setUserAccountNoteAndBirthdayApiRequestData, setBirthdayApiRequestData, timezone, noteStartDate)

    override suspend fun updateNoteAndBirthday(
        setUserAccountNoteAndBirthdayApiRequestData: SetUserAccountNoteApiRequestData,
        setBirthdayApiRequestData: SetBirthdayApiRequestData?,
        timezone: String,
        noteStartDate: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData> =
        postNotes("notes/update", setUserAccountNoteAndBirthdayApiRequestData, setBirthdayApiRequestData, timezone, noteStartDate)

    override suspend fun loginWithThirdParty(thirdPartyLoginRequest: ThirdPartyLoginRequest): ApiResponse<*> =
        post("auth/login/third-party", thirdPartyLoginRequest, LoginApiResponse::class.java)

    override suspend fun verifyUserEmail(verifyUserEmailRequest: VerifyUserEmailRequest): ApiResponse<*> =
        post("email/check", verifyUserEmailRequest, typeOf<ApiResponse<Any>>())

    /**
     * Both accessors give back the objects passed to the constructor, the same ones post uses.
     */
    override fun getApiHeader(): ApiHeader = apiHeader

    override fun getRequestBody(): ApiRequestBody = apiRequestBody

    /**
     * The notes, the optional birthdays, the time zone and the start date go as one object under
     * fixed keys.
     */
    private suspend fun postNotes(
        path: String,
        notes: SetUserAccountNoteApiRequestData,
        birthdays: SetBirthdayApiRequestData?,
        timezone: String,
        noteStartDate: Long,
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData> =
        post(
            path,
            mapOf(
                "notes" to notes,
                "birthdays" to birthdays,
                "timezone" to timezone,
                "noteStartDate" to noteStartDate,
            ),
            typeOf<ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>>(),
        )

    /**
     * T comes from the caller's declared return type while type tells Gson what to build, so the
     * two must describe the same class.
     */
    private suspend fun <T> post(path: String, request: Any, type: Type, sentHeader: ApiHeader = apiHeader): T {
        // The caller's request object itself is changed, so the installation id stays on it after
        // the call.
        if (request is BaseRequestWithUuid) {
            request.uuid = apiRequestBody.requiredRequestBody.installationId
        }
        val text = try {
            // apiEndpointHelper turns the short path into the full URL, and every header of
            // sentHeader is added before the JSON body is set.
            client.post<HttpResponse>(apiEndpointHelper.getUrl(path)) {
                sentHeader.headers.forEach { (name, value) -> header(name, value) }
                body = TextContent(gson.toJson(request), ContentType.Application.Json)
            }.readText()
        } catch (e: ClientRequestException) {
            // A 4xx answer arrives as ClientRequestException; its body text is read to take the
            // backend's error details.
            throw toThrowable(e.response.status, e.response.readText())
        } catch (e: HttpRequestTimeoutException) {
            // Both timeout types are IOException subclasses, so they are rethrown here first;
            // otherwise the IOException branch below would wrap them.
            throw e
        } catch (e: SocketTimeoutException) {
            throw e
        } catch (e: IOException) {
            // Any other I/O failure, such as no connection, keeps the cause and its message.
            throw AuthorisationException(e.message, e)
        }
        return try {
            // Gson gives null for an empty answer, which becomes MyApiException naming the path,
            // for example "Empty answer from auth/logout".
            gson.fromJson<T>(text, type) ?: throw MyApiException("Empty answer from $path", null)
        } catch (e: JsonParseException) {
            // Malformed JSON is rewrapped with Gson's message and the original exception as cause.
            throw MyApiException(e.message, e)
        }
    }

    private fun toThrowable(status: HttpStatusCode, body: String): YunoCalendarThrowable {
        // An error body that is not valid JSON leaves error null, so only the HTTP status is used.
        val error = try {
            gson.fromJson(body, ApiError::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Example: a 404 whose body lacks code and message yields code 404 and the status
        // description "Not Found".
        val code = error?.code ?: status.value
        val message = error?.message ?: status.description
        // Only 401 becomes AuthenticationThrowable, which checkLoginSession treats as no session;
        // every other refused status becomes the general throwable.
        return if (status == HttpStatusCode.Unauthorized) {
            AuthenticationThrowable(code, error?.title, message)
        } else {
            YunoCalendarThrowable(code, error?.title, message)
        }
    }

    /**
     * The anonymous TypeToken subclass keeps T's full generic type, such as
     * ApiResponse<List<Airport>>, which a class literal would erase; inline reified makes T
     * available at runtime.
     */
    private inline fun <reified T> typeOf(): Type = object : TypeToken<T>() {}.type
}

/**
 * Runs an engine's calls on Dispatchers.IO. Ktor 1.6 engines build their own dispatcher from a
 * kotlinx.coroutines class that the coroutines version of this build no longer has; the wrapped
 * engine's own dispatcher and context are therefore never touched.
 */
private class IoDispatcherEngine(private val engine: HttpClientEngine) : HttpClientEngine {
    /**
     * Ktor takes this dispatcher for the engine's work instead of the wrapped engine's.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Configuration and capabilities are read live from the wrapped engine.
     */
    override val config: HttpClientEngineConfig get() = engine.config

    override val supportedCapabilities: Set<HttpClientEngineCapability<*>> get() = engine.supportedCapabilities

    /**
     * SupervisorJob lets one request fail without cancelling the others that share this context.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher + CoroutineName("ktor-android")

    /**
     * Requests are handed straight to the wrapped engine.
     */
    @InternalAPI
    override suspend fun execute(data: HttpRequestData): HttpResponseData = engine.execute(data)

    /**
     * Closing cancels this wrapper's own context and any work running under it.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
