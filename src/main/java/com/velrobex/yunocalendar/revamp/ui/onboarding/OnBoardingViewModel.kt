package com.velrobex.yunocalendar.revamp.ui.onboarding

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.attrs.StyleableIds
import app.datamanager.DataManager
import app.ui.base.BaseIapAdsPresenter
import onboard.OnBoardingView

/**
 * The three visibility flags choose which onboarding panel is shown, and all start hidden.
 */
class OnBoardingViewModel(
    dataManager: DataManager,
    schedulerProvider: StyleableIds,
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
        this.isError = false
        this.isLoading = true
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
        this.isLoading = true
        view?.navigateToMain()
    }
}
