/*
 * A base view model for ad-showing screens. It exposes observable flags that layouts bind to, and
 * applies the saved locale when a user is signed in. It also routes failures from Rx, Ktor and
 * java.net calls to the view as error handling or dialogs. Session-ending errors clear the stored
 * session in a coroutine and post sticky bus events so other screens update their login state. The
 * ad decision from the parent flow is overridden to NO when the stored profile opts out of ads.
 */
package app.ui.base

import ads.AdsDecision
import ads3.AdsViewModel
import android.content.DialogInterface
import android.content.res.Resources
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import app.datamanager.DataManager
import rx.SchedulerProvider
import app.util.NetworkUtils
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.client.features.ServerResponseException
import io.reactivex.exceptions.CompositeException
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * N is the view type that receives errors and dialogs. Subclasses inherit the shared error routing
 * and must use the same DataManager type as the parent class.
 */
abstract class BaseAdsViewModel2<N: ErrorView>(dataManager: DataManager, schedulerProvider: SchedulerProvider)
    : AdsViewModel<DataManager, N>(dataManager, schedulerProvider) {

    /**
     * Another component sets this flag. onResume reads it and resets it, so one request causes
     * exactly one refetch.
     */
    var needsRefetch = false

    /** Whether the screen's pull-to-refresh is enabled. */
    val isRefreshable = androidx.databinding.ObservableBoolean(false)

    /**
     * Returns the Unit from ObservableBoolean.set, so it exists only for its side effect on the
     * bound pull-to-refresh.
     */
    fun setRefreshable(refreshable: Boolean) = isRefreshable.set(refreshable)

    /** Bound by the list screens: the list shows while emptyState is true; loading and showProgress drive the progress views. */
    val emptyState = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val showProgress = ObservableBoolean(false)

    fun setRefreshEnabled(enabled: Boolean) = emptyState.set(enabled)

    fun setLoadingVisible(visible: Boolean) = loading.set(visible)

    fun setShowProgress(show: Boolean) = showProgress.set(show)

    /**
     * The locale is pushed into the context's resources only when an access token is stored. An
     * empty or null token leaves the resources as they were. Because this runs in init, it happens
     * once per view model instance, before any subclass init code.
     */
    init {
        if (!TextUtils.isEmpty(dataManager.getAccessToken())) {
            // apply the saved locale to the app resources
            val resources: Resources = dataManager.context.resources
            val displayMetrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.setLocale(dataManager.locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }

    fun getLocale2(): Locale {
        return dataManager.locale
    }

    /**
     * The flag is cleared before the refetch starts, so a refetch that sets it again is not lost.
     * The lunar setting is then launched separately, and it follows whether the network was
     * reachable at the moment of this resume.
     */
    fun onResume() {
        if (needsRefetch) {
            needsRefetch = false
            refetchNcCalendarEvents()
        }

        viewModelScope.launch {
            val context = dataManager.context
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
            dataManager.setShowLunar(isNetworkAvailable)
        }

    }

    /**
     * By default this only clears the cache, asynchronously. Subclasses override it to reload
     * their own data.
     */
    open fun refetchNcCalendarEvents() {
        viewModelScope.launch {
            dataManager.clearCache()
        }
    }

    /**
     * Branches are checked top to bottom, so an exception matching several types takes the first
     * matching branch. Anything not matched goes straight to the view unchanged.
     */
    fun handleError(e: Throwable) {
        when (e) {
            is CompositeException -> {
                // Each wrapped exception is routed on its own. A composite holding two session
                // errors therefore clears the session twice and notifies the view twice.
                for (exception in e.exceptions) {
                    handleError(exception)
                }
            }
            is AuthenticationThrowable -> {
                // The view is notified without waiting for the launched session clearing to
                // finish.
                viewModelScope.launch {
                    dataManager.clearUserSession()
                }
                view?.handleError(e)
            }
            is YunoCalendarThrowable -> {
                // Codes 7 and 12 take identical steps. Both clear the session, post both sticky
                // events and show a dialog whose listener is ErrorRetryListener. Any other code is
                // passed to the view unchanged.
                when (e.errorCode) {
                    7 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }
                        // Sticky posting keeps the last event of each type, so subscribers that
                        // register later still receive the header refresh and the logout message.
                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, ErrorRetryListener(this))
                    }
                    12 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }
                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, ErrorRetryListener(this))
                    }
                    else -> {
                        view?.handleError(e)
                    }
                }
            }
            is MyClientRequestException -> {
                // This mirrors the branch above for codes 7 and 12, but the dialog gets
                // ErrorDismissListener instead of a retry listener.
                when (e.errorCode) {
                    7 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, ErrorDismissListener(this))
                    }
                    12 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, ErrorDismissListener(this))
                    }
                    else -> {
                        view?.handleError(e)
                    }
                }
            }
            is HttpRequestTimeoutException, is java.net.SocketTimeoutException, is java.net.UnknownHostException -> {
                viewModelScope.launch {
                    val isPremium = dataManager.isPremium()
                    if(isPremium) {
                        view?.handleError(ServerConnectionException(getAppContext()))
                    }
                    else {
                        view?.handleError(NetworkConnectionException(getAppContext()))
                    }
                }

            }
            is ServerResponseException -> {
                view?.handleError(e)
            }
            else -> {
                view?.handleError(e)
            }
        }
    }

    /**
     * This variant hands the caller's listener to every dialog it shows. It has no composite
     * branch, so a CompositeException reaches the last branch and is shown as a single dialog. The
     * timeout branch ignores the listener and calls the view's handleError instead.
     */
    fun handleErrorWithListener(e: Exception, listener: DialogInterface.OnClickListener) {
        when (e) {
            is AuthenticationThrowable -> {
                viewModelScope.launch {
                    dataManager.clearUserSession()
                }
                view?.showErrorDialog(e, listener)
            }
            is YunoCalendarThrowable -> {
                when (e.errorCode) {
                    // Codes 7 and 12 clear the session and post the same sticky events as in
                    // handleError before showing the dialog. Any other code only shows the dialog.
                    7 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, listener)
                    }
                    12 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, listener)
                    }
                    else -> {
                        view?.showErrorDialog(e, listener)
                    }
                }
            }
            is MyClientRequestException -> {
                when (e.errorCode) {
                    7 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, listener)
                    }
                    12 -> {
                        viewModelScope.launch {
                            dataManager.clearUserSession()
                        }

                        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
                        EventBus.getDefault().postSticky(ShowLoginStateEvent(getString(R.string.home_screen_logout_message)))
                        view?.showErrorDialog(e, listener)
                    }
                    else -> {
                        view?.showErrorDialog(e, listener)
                    }
                }
            }
            is HttpRequestTimeoutException, is java.net.SocketTimeoutException, is java.net.UnknownHostException -> {
                viewModelScope.launch {
                    val isPremium = dataManager.isPremium()
                    if(isPremium) {
                        view?.handleError(ServerConnectionException(getAppContext()))
                    }
                    else {
                        view?.handleError(NetworkConnectionException(getAppContext()))
                    }
                }
            }
            else -> {
                view?.showErrorDialog(e, listener)
            }
        }
    }

    /**
     * Each upstream decision is replaced after reading the profile. For example, a profile with
     * showAds=false turns a YES upstream into NO. A null profile, a null showAds or showAds=true
     * lets the upstream value through. Because mapLatest is used, a new upstream value cancels a
     * profile read that is still pending for the previous one.
     */
    override val shouldShowAdsFlow
        get() = super.shouldShowAdsFlow.mapLatest { currentAdsDecisionMade ->
            val userProfile = dataManager.getUserProfile()
            if (userProfile?.showAds == false) {
                AdsDecision.NO
            } else {
                currentAdsDecisionMade
            }
        }

}
