/*
 * Finishes a login from an API response. With data and no error, the token is stored and set on
 * the API header and request body, the profile is saved with a login type, a push-token upload job
 * is queued, the ads decision and login analytics are recorded, and sync and refresh run. An error
 * or empty response does nothing.
 */
package app.datamanager

import ads.AdsDecision
import com.google.android.gms.internal.ads.zq0
import com.velrobex.yunocalendar.job.UploadPushNotificationTokenWorker
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class PostLoginFlow(
    private val loginApiResponse: LoginApiResponse,
    private val dataManager: DataManagerImpl,
    private val isEmailLogin: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        coroutineScope {
            if (!loginApiResponse.hasError() && loginApiResponse.hasData()) {
                val apiToken = loginApiResponse.data.token
                // The token reaches preferences and both request parts before the profile update
                // and the sync steps below run.
                dataManager.preferencesHelper.setToken(apiToken)
                dataManager.apiService2.getApiHeader().setApiToken(apiToken)
                dataManager.apiService2.getRequestBody().requiredRequestBody.setToken(apiToken)
                // The login type saved with the profile is "EMAIL_PASSWORD" for email logins and
                // "GOOGLE_SIGN_IN" otherwise; copy keeps every other response field.
                val userInfo = if (isEmailLogin) {
                    loginApiResponse.data.copy(
                        loginType = "EMAIL_PASSWORD",
                    )
                } else {
                    loginApiResponse.data.copy(
                        loginType = "GOOGLE_SIGN_IN",
                    )
                }
                dataManager.updateUserProfile(userInfo)
                UploadPushNotificationTokenWorker.enqueue(dataManager.context)
                dataManager.adsRepository.setAdsDecision(
                    adsDecision = when (userInfo.showAds) {
                        true -> AdsDecision.YES
                        false -> AdsDecision.NO
                    },
                )
                zq0.b(
                    dataManager.context,
                    "User Auth",
                    "User Logged In",
                )
                zq0.d(
                    dataManager.context,
                    "Yes",
                )
                // Sync, then refresh, then waitWithDefaultTimeout run in that order on the data
                // manager.
                dataManager.apply {
                    syncAfterLogin()
                    refreshAfterLogin()
                    waitWithDefaultTimeout()
                }
            }
        }
    }
}
