package com.velrobex.yunocalendar.revamp.ui.onboarding

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import lr.acceptTnC
import app.datamanager.DataManager
import app.ui.base.BaseIapAdsPresenter
import onboard.OnBoardingView
import rx.SchedulerProvider

/**
 * The three visibility flags choose which onboarding panel is shown, and all start hidden.
 */
class OnBoardingViewModel(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
) : BaseIapAdsPresenter<OnBoardingView>(dataManager, schedulerProvider) {
    val isFirstStepVisible = ObservableBoolean(false)
    val isNotificationVisible = ObservableBoolean(false)
    val isLastStepVisible = ObservableBoolean(false)

    val titleText = ObservableField("")
    val bodyText = ObservableField("")

    val imageUrl = ObservableField("")
    val isImageVisible = ObservableBoolean(false)

    val websiteUrl = ObservableField("")
    val isWebsiteVisible = ObservableBoolean(false)
    val footerText = ObservableField("")

    init {
        setError(false)
        setLoading(true)
    }

    /**
     * Switches to the notification panel when a notification title is set.
     * Returns whether the panel was shown.
     */
    fun showNotificationIfPresent(): Boolean {
        // A null or empty title returns false and leaves every panel unchanged.
        if (!TextUtils.isEmpty(titleText.get())) {
            isFirstStepVisible.set(false)
            isNotificationVisible.set(true)
            isLastStepVisible.set(false)
            return true
        }
        return false
    }

    /**
     * All panels are hidden and loading is set before handing off; if no view is attached, nothing
     * navigates.
     */
    fun finishOnBoarding() {
        isFirstStepVisible.set(false)
        isNotificationVisible.set(false)
        isLastStepVisible.set(false)
        setLoading(true)
        view?.navigateToMain()
    }

    /** Next: the terms step accepts the terms; the later steps move on one step. */
    fun onNextClicked() {
        if (isFirstStepVisible.get()) {
            viewModelScope.launch { acceptTnC(this@OnBoardingViewModel) }
        } else {
            showNextScreen()
        }
    }

    /** After the terms: the pushed notification if there is one, then the last step, then home. */
    fun showNextScreen() {
        setContentVisible(true)
        setLoading(false)
        when {
            isLastStepVisible.get() -> finishOnBoarding()
            isNotificationVisible.get() || !showNotificationIfPresent() -> {
                isFirstStepVisible.set(false)
                isNotificationVisible.set(false)
                isLastStepVisible.set(true)
            }
        }
    }

    /** An account known on this device whose session has ended must log in again. */
    suspend fun isLoginRequired(): Boolean =
        !TextUtils.isEmpty(dataManager.getUserProfile()?.email) && !dataManager.isUserLoggedIn()

    fun handleLoginError(e: Throwable?) {
        e?.let { handleError(it) }
    }
}
