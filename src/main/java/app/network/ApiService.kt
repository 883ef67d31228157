/*
 * Declares the suspending remote calls for registration, login and logout, account settings and
 * deletion, profile, email verification, passwords, referral codes, place search, location, and
 * notes with birthdays. Most calls take one request object and return a loosely typed
 * ApiResponse<*>, so callers must check its payload type themselves. The note calls and
 * getAccountSettings return typed results instead. checkUser and checkLoginSession answer with a
 * Boolean. getApiHeader and getRequestBody are the only members that are not suspend functions.
 */
package app.network

import android.location.Location

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiHeader
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiRequestBody
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.SendVerificationEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyEmailPinRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.emailverification.VerifyUserEmailRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.MyApiException
import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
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
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest

import java.io.IOException

interface ApiService {

    suspend fun register(
        registerRequest: RegisterRequest,
    ): ApiResponse<*>

    suspend fun loginWithEmailPassword(
        loginRequest: EmailPasswordLoginRequest,
    ): ApiResponse<*>

    suspend fun logout(
        logoutRequest: LogoutRequest,
    ): ApiResponse<*>

    @Throws(IOException::class, AuthorisationException::class)
    suspend fun searchPlace(
        searchQuery: String,
    ): ApiResponse<*>

    /**
     * Unlike its neighbours, this call returns its own response type rather than an ApiResponse,
     * so callers read settings without casting a payload.
     */
    suspend fun getAccountSettings(
        getAccountSettingsRequest: GetAccountSettingsRequest,
    ): GetAccountSettingsApiResponse

    suspend fun deleteAccount(
        deleteAccountRequest: DeleteAccountRequest
    ): ApiResponse<*>

    suspend fun storeAccountSettings(
        storeAccountSettingsRequest: StoreAccountSettingsRequest
    ): ApiResponse<*>

    suspend fun updateUserProfile(
        updateUserProfileRequest: UpdateUserProfileRequest
    ): ApiResponse<*>

    suspend fun sendVerificationEmail(
        sendVerificationEmailRequest: SendVerificationEmailRequest
    ): ApiResponse<*>

    /**
     * Takes the ids, timezone and noteStartDate as separate arguments instead of a request object.
     * The typed response means the data arrives as GetUserAccountNoteAndBirthdayApiResponseData
     * with no cast. Note that userAccountId is a Long here, while getUser and checkUser take an
     * Int userId.
     */
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun getUserAccountNote(
        userAccountId: Long,
        accountId: Long,
        timezone: String,
        noteStartDate: Long,
    ): ApiResponse<GetUserAccountNoteAndBirthdayApiResponseData>

    suspend fun getUserProfile(
        getUserProfileRequest: GetUserProfileRequest
    ): ApiResponse<*>

    suspend fun applyReferralCode(
        applyReferralCodeRequest: ApplyReferralCodeRequest
    ): ApiResponse<*>

    suspend fun requestAccountDeletion(
        requestAccountDeletionRequest: RequestAccountDeletionRequest
    ): ApiResponse<*>

    suspend fun requestPasswordReset(
        requestResetPasswordRequest: RequestResetPasswordRequest
    ): ApiResponse<*>

    suspend fun resetPassword(
        resetPasswordRequest: ResetPasswordRequest
    ): ApiResponse<*>

    /**
     * authenticate takes the credentials as plain strings, whereas loginWithEmailPassword takes a
     * request object.
     */
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun authenticate(
        username: String,
        password: String,
    ): ApiResponse<*>

    /**
     * getUser and checkUser both need the caller to supply the accessToken explicitly alongside
     * the userId.
     */
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun getUser(
        userId: Int,
        accessToken: String,
    ): ApiResponse<*>

    /**
     * checkUser reduces the outcome to a Boolean, so any detail beyond yes or no stays inside the
     * implementation.
     */
    @Throws(IOException::class, AuthorisationException::class, MyApiException::class)
    suspend fun checkUser(
        userId: Int,
        accessToken: String,
    ): Boolean

    /**
     * checkLoginSession takes no arguments, so whatever session it checks has to come from
     * somewhere other than its parameters.
     */
    suspend fun checkLoginSession(): Boolean

    /**
     * updateLocation sends an Android Location object directly rather than a request model.
     */
    @Throws(IOException::class, AuthorisationException::class)
    suspend fun updateLocation(
        location: Location,
    ): ApiResponse<*>

    suspend fun verifyEmailPin(
        verifyEmailPinRequest: VerifyEmailPinRequest
    ): ApiResponse<*>

    suspend fun updatePassword(
        updatePasswordRequest: UpdatePasswordRequest
    ): ApiResponse<*>

    /**
     * saveNoteAndBirthday and updateNoteAndBirthday are the only calls that also declare
     * ServerConnectionException. Their birthday argument is nullable, so a caller may pass null
     * for it, and they return typed SetUserAccountNoteAndBirthdayApiResponseData.
     */
    @Throws(
        IOException::class,
        AuthorisationException::class,
        MyApiException::class,
        ServerConnectionException::class
    )
    suspend fun saveNoteAndBirthday(
        setUserAccountNoteAndBirthdayApiRequestData: SetUserAccountNoteApiRequestData,
        setBirthdayApiRequestData: SetBirthdayApiRequestData?,
        timezone: String,
        noteStartDate: Long
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>

    @Throws(
        IOException::class,
        AuthorisationException::class,
        MyApiException::class,
        ServerConnectionException::class
    )
    /**
     * The parameters and return type match saveNoteAndBirthday exactly, so the compiler cannot
     * tell the two apart; choosing which one to call is left entirely to the caller.
     */
    suspend fun updateNoteAndBirthday(
        setUserAccountNoteAndBirthdayApiRequestData: SetUserAccountNoteApiRequestData,
        setBirthdayApiRequestData: SetBirthdayApiRequestData?,
        timezone: String,
        noteStartDate: Long
    ): ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>

    suspend fun loginWithThirdParty(
        thirdPartyLoginRequest: ThirdPartyLoginRequest,
    ): ApiResponse<*>

    suspend fun verifyUserEmail(
        verifyUserEmailRequest: VerifyUserEmailRequest
    ): ApiResponse<*>

    /**
     * getApiHeader and getRequestBody are plain functions, so they can be called from ordinary
     * code outside a coroutine.
     */
    fun getApiHeader(): ApiHeader

    fun getRequestBody(): ApiRequestBody


}
