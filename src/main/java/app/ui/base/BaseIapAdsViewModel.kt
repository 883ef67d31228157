/*
 * A base view model that applies the stored locale at construction, hides ads for premium profiles
 * and sends errors from API calls and use cases to the attached view. The locale is applied only
 * when an access token is present. handleError unwraps composite exceptions recursively and ends
 * the session for authentication failures and for error codes 7 and 12. It maps timeouts and
 * unresolved hosts to connection exceptions and passes every other error to the view unchanged.
 * Session clearing is launched in viewModelScope and not awaited, so it can still be running when
 * the view is notified.
 */
package app.ui.base

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
import app.ui.iap.IapAdsComposeViewModel
import ads.AdsDecision
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.client.features.ServerResponseException
import io.reactivex.exceptions.CompositeException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

abstract class BaseIapAdsViewModel<N : BaseAdsView>(
    dataManager: DataManager
) : IapAdsComposeViewModel<DataManager, N>(dataManager) {

    var flag = false

    init {
        // TextUtils.isEmpty is true for null as well as an empty token, so signed-out users keep
        // the current resources locale.
        if (!TextUtils.isEmpty(dataManager.accessToken)) { // UPDATE LOCALE
            val resources = dataManager.context.resources
            val dm = resources.displayMetrics
            val config = resources.configuration
            config.setLocale(dataManager.locale)
            resources.updateConfiguration(config, dm)
        }
    }

    /**
     * Override method here to add extra hide Ads in Premium profile
     */
    final override fun getShouldShowAdsFlow(): Flow<AdsDecision> = super.getShouldShowAdsFlow().map { adsValue ->
        val value = if (dataManager.userProfile?.showAds == false) {
            // Only an explicit false forces NO: a missing profile or a showAds of true keeps the
            // upstream decision, and the final modifier stops subclasses from skipping this check.
            AdsDecision.NO
        } else {
            adsValue
        }
        value
    }

    /**
     * Handle error for all API and usecases
     */
    open fun handleError(e: Throwable) {
        if (e is CompositeException) {
            // Each wrapped exception goes through the full dispatch, so one composite can clear
            // the session or notify the view several times.
            for (throwable in e.exceptions) {
                handleError(throwable)
            }
        } else if (e is AuthenticationThrowable) {
            viewModelScope.launch {
                dataManager.clearUserSession()
            }
            view?.handleError(e)
        } else if (e is YunoCalendarThrowable) {
            // Example: errorCode 7 clears the session, posts the drawer-header and logout-message
            // events, and shows a dialog whose callback dismisses the screen, while errorCode 5
            // goes straight to the view.
            when (e.errorCode) {
                // These codes end the session
                7, 12 -> {
                    viewModelScope.launch {
                        dataManager.clearUserSession()
                    }
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    EventBus.getDefault().post(ShowLoginStateEvent(
                            getString(R.string.home_screen_logout_message)))
                    view?.showErrorDialog(e) {
                        view?.dismissScreen()
                    }
                }
                else -> {
                    view?.handleError(e)
                }
            }
        } else if (e is MyClientRequestException) {
            // Client request exceptions that carry an error code get the same session-ending rules
            // as the branch above.
            when (e.errorCode) {
                // These codes end the session
                7, 12 -> {
                    viewModelScope.launch {
                        dataManager.clearUserSession()
                    }
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    EventBus.getDefault().post(ShowLoginStateEvent(
                            getString(R.string.home_screen_logout_message)))
                    view?.showErrorDialog(e) {
                        view?.dismissScreen()
                    }
                }
                else -> {
                    view?.handleError(e)
                }
            }
        } else if (e is HttpRequestTimeoutException
                || e is SocketTimeoutException
                || e is UnknownHostException) {
            viewModelScope.launch {
                // The premium check runs inside the coroutine, so the view gets the mapped
                // exception asynchronously: ServerConnectionException for premium users,
                // NetworkConnectionException otherwise.
                val throwable = if (dataManager.isPremium()) {
                    ServerConnectionException(dataManager.context)
                } else {
                    NetworkConnectionException(dataManager.context)
                }
                view?.handleError(throwable)
            }
        } else if (e is AuthorisationException && e.message!!.contains("Unable to resolve host")) {
            // This branch matches only when the message contains the unresolved-host text; any
            // other AuthorisationException falls through to the later branches.
            view?.handleError(NetworkConnectionException(dataManager.context))
        } else if (e is ServerResponseException) {
            view?.handleError(e)
        } else {
            view?.handleError(e)
        }
    }
}
