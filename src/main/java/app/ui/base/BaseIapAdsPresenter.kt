/*
 * Base presenter for screens that combine in-app purchases and ads, parameterised by the view type
 * N. When an access token exists, construction applies the stored locale to the app resources. The
 * inherited ads decision is narrowed by the cached user profile, and an owned remove-ads product
 * is written to the ads settings. Errors either go straight to the view or, for logout codes,
 * clear the session, post EventBus events and show a dialog.
 */
package app.ui.base

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import ads.AdsDecision
import app.datamanager.DataManager
import logging.AppLogger
import app.mvp.BasePresenter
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
import rx.SchedulerProvider
import ads.AdsRepository
import ads.adsSettingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseIapAdsPresenter<N : ErrorView>(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider
) : BasePresenter<DataManager, N>(dataManager, schedulerProvider) {

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a signed-out user keeps the current
     * resource configuration.
     */
    init {
        if (!TextUtils.isEmpty(dataManager.accessToken)) {
            val res = dataManager.context.resources
            val dm = res.displayMetrics
            val conf = res.configuration
            val myLocale = dataManager.locale
            conf.locale = myLocale
            // This updates the shared Resources object in place, so every later string or layout
            // lookup through this context uses the new locale.
            res.updateConfiguration(conf, dm)
        }
    }

    /**
     * The getter is final so subclasses cannot bypass the profile check. A profile with showAds
     * false forces NO; a null profile or null/true showAds passes the upstream decision through,
     * and mapLatest drops any older mapping once a newer value arrives.
     */
    final override val shouldShowAdsFlow: Flow<AdsDecision> get() {
        return super.shouldShowAdsFlow
            .mapLatest { shouldShowAds: AdsDecision ->
                AppLogger.log("super.getShouldShowAdsFlow().mapLatest { shouldShowAds -> $shouldShowAds")
                AppLogger.log("cachedUserProfile?.isShowAds: " + dataManager.userProfile?.showAds)
                if (dataManager.userProfile?.showAds == false) {
                    AdsDecision.NO
                } else {
                    shouldShowAds
                }
            }
    }

    /** The purchase helper's latest ownership of each product, mirrored by the screen. */
    val mutablePurchaseMap = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /**
     * This is a read-only view of the same state: screens collect it while writes go through
     * mutablePurchaseMap.
     */
    val purchaseMap: StateFlow<Map<String, Boolean>> = mutablePurchaseMap

    /**
     * The purchase helper's verified ownership of each product. An owned remove-ads product turns
     * the ads off for good (stored in the ads settings); anything else leaves the decision as it is.
     */
    open suspend fun updatePurchases(purchases: Map<String, Boolean>) {
        // The == true check treats a missing key and false alike, so {remove-ads id: false} or an
        // empty map writes nothing.
        if (purchases[getString(R.string.sku_remove_ads_id)] == true) {
            AdsRepository(applicationContext.adsSettingsDataStore).setAdsDecision(AdsDecision.NO)
        }
    }

    fun handleError(error: Throwable) {
        // Branches are tested top to bottom and the first matching type wins.
        when (error) {
            is CompositeException -> {
                // Nested errors are handled one by one, so a composite holding two logout errors
                // posts the events and shows a dialog twice.
                for (throwable in error.exceptions) {
                    handleError(throwable)
                }
            }
            is AuthenticationThrowable -> {
                // Clearing the session runs in a coroutine, and the view is notified without
                // waiting for it to finish.
                viewModelScope.launch {
                    dataManager.clearUserSession()
                }
                view?.handleError(error)
            }
            is YunoCalendarThrowable -> {
                // Only codes 7 and 12 take the logout path; any other code goes to the view
                // unchanged.
                if (error.errorCode == 7
                    || error.errorCode == 12) {
                    // log the user out
                    viewModelScope.launch {
                        dataManager.clearUserSession()
                    }
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    EventBus.getDefault().post(
                        ShowLoginStateEvent(
                            getString(R.string.home_screen_logout_message)
                        )
                    )
                    // This dialog gets ErrorActionListener with 0, while the client-request branch
                    // below passes ErrorOkListener after the same logout steps.
                    view?.showErrorDialog(error, ErrorActionListener(this, 0))
                } else {
                    view?.handleError(error)
                }
            }
            is MyClientRequestException -> {
                if (error.errorCode == 7
                    || error.errorCode == 12) {
                    // log the user out
                    viewModelScope.launch {
                        dataManager.clearUserSession()
                    }
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    EventBus.getDefault().post(
                        ShowLoginStateEvent(
                            getString(R.string.home_screen_logout_message)
                        )
                    )
                    view?.showErrorDialog(error, ErrorOkListener(this))
                } else {
                    view?.handleError(error)
                }
            }
            is HttpRequestTimeoutException,
            is SocketTimeoutException,
            is UnknownHostException -> {
                viewModelScope.launch {
                    // The premium check runs inside a coroutine, and the original exception is
                    // replaced: premium users get ServerConnectionException, everyone else
                    // NetworkConnectionException.
                    if (dataManager.isPremium()) {
                        view?.handleError(ServerConnectionException(dataManager.context))
                    } else {
                        view?.handleError(NetworkConnectionException(dataManager.context))
                    }
                }
            }
            is ServerResponseException -> {
                view?.handleError(error)
            }
            else -> {
                // When no view is attached, view? makes this and every other view call do nothing.
                view?.handleError(error)
            }
        }
    }
}
