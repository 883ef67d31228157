/*
 * Base view model that adds per-user ad suppression, locale setup and central error routing on top
 * of the ads host. handleError sorts each throwable by type. Session-ending errors clear the
 * stored session and signal the logged-out state through EventBus. Connectivity failures become
 * network or server connection exceptions, and every other error reaches the view's onError. Every
 * view call goes through the nullable view, so nothing is shown when no view is attached, although
 * session clearing still runs.
 */
package app.ui.base

import ads.AdsDecision
import ads3.BaseAdsComposeActivityHost
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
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
import org.greenrobot.eventbus.EventBus
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

abstract class BaseAdsViewModel<N: BaseAdsComposeView>   constructor(
    dataManager: DataManager
) : BaseAdsComposeActivityHost<DataManager, N>(dataManager) {

    /**
     * The user profile can only veto ads. A profile with showAds == false yields NO, while a null
     * profile or a showAds of true or null passes the upstream decision through.
     */
    final override fun getShouldShowAdsFlow(): Flow<AdsDecision> {

        return super.getShouldShowAdsFlow().mapLatest { adsDecision ->
            if (dataManager.getUserProfile()?.showAds == false)
            {
                AdsDecision.NO
            } else{
                adsDecision
            }
        }

    }

    /**
     * Runs at construction: when the access token is non-empty, the stored locale is applied to
     * the data manager context's resources, the same step the fragment repeats in onCreate.
     */
    init {
        if (!TextUtils.isEmpty(dataManager.getAccessToken())) {
            val resources = dataManager.context.resources
            val dm = resources.displayMetrics
            val conf = resources.configuration
            conf.setLocale(dataManager.locale)
            resources.updateConfiguration(conf, dm)
        }
    }

    fun onResume() {
        // Running in viewModelScope means this work is cancelled when the view model is cleared.
        viewModelScope.launch { onResumeSuspendLambda(this@BaseAdsViewModel) }
    }

    fun handleError(error: Throwable?) {
        // Each wrapped exception is routed separately, so a composite holding two session-ending
        // errors clears the session twice and shows two dialogs.
        if (error is CompositeException) {
            error.exceptions.forEach { handleError(it) }
        } else if (error is AuthenticationThrowable) {

            // clearUserSession is launched, not awaited, so onError below may run before the
            // session is cleared.
            viewModelScope.launch {
                dataManager.clearUserSession()

            }

            view?.onError(error)
        } else if (error is YunoCalendarThrowable) {
            // Error codes 7 and 12 end the session: clear the profile and show the logged-out state
            if (error.errorCode == 7 || error.errorCode == 12) {

                viewModelScope.launch {
                    dataManager.clearUserSession()

                }
                // Posts events to refresh the drawer header and show the logout message;
                // dismissScreen is passed as the follow-up action of showErrorDialogAndThen.
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault()
                    .post(ShowLoginStateEvent(getString2(R.string.home_screen_logout_message)))

                view?.showErrorDialogAndThen(error) {
                    view?.dismissScreen()
                }
            } else {
                view?.onError(error)
            }
        }
        else if (error is MyClientRequestException) {
            // Codes 7 and 12 get the same session clearing, events and dialog as for
            // YunoCalendarThrowable.
            if (error.errorCode == 7 || error.errorCode == 12) {

                viewModelScope.launch {
                    dataManager.clearUserSession()

                }
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault()
                    .post(ShowLoginStateEvent(getString2(R.string.home_screen_logout_message)))

                view?.showErrorDialogAndThen(error) {
                    view?.dismissScreen()
                }
            } else {
                view?.onError(error)
            }
        }
        else if (error is HttpRequestTimeoutException || error is SocketTimeoutException || error is UnknownHostException) {
            // Timeouts and unknown hosts are replaced by exceptions built from the context:
            // ServerConnectionException when isPremium() is true, NetworkConnectionException
            // otherwise, with the choice made inside a launched coroutine.
            viewModelScope.launch {
                if( dataManager.isPremium())
                {
                    view?.onError(ServerConnectionException(dataManager.context))
                }
                else
                {
                    view?.onError(NetworkConnectionException(dataManager.context))
                }

            }

        }
        else if (error is AuthorisationException) {
            // A message containing "Unable to resolve host" is treated as lost connectivity; any
            // other AuthorisationException reaches the view unchanged.
            if(error.message!!.contains("Unable to resolve host"))
            {

                view?.onError(NetworkConnectionException(dataManager.context))
            }
            else
            {

                view?.onError(error)
            }
        }
        else if(error is ServerResponseException)
        {

            // Server responses are passed to the view without mapping.
            view?.onError(error)
        }
        else {

            view?.onError(error)
        }
    }
}
