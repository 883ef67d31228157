/*
 * Holds the referral screen's state for data binding: observable code, message, link, title and a
 * share-enabled switch. It also holds the loaded Referral and the flag that limits the post-share
 * alert to one showing.
 */
package com.velrobex.yunocalendar.revamp.ui.referral

import app.ui.base.BaseAdsViewModel2
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import rx.SchedulerProvider
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import app.datamanager.DataManager
import referral.ReferralView

class ReferralViewModel(dataManager: DataManager, schedulerProvider: SchedulerProvider): BaseAdsViewModel2<ReferralView>(dataManager, schedulerProvider) {
    val referralCode = ObservableField("")
    val referralMessage = ObservableField("")
    val referralLink = ObservableField("")
    val referralTitle = ObservableField("")
    var referral: Referral? = null
    /**
     * Set by the activity on the first successful share and never reset here.
     */
    var shareDialogShown = false
    val isShareEnabled  = ObservableBoolean(false)

    /**
     * Starts with error off and loading on, which matches the loading state the activity shows
     * before initialisation.
     */
    init {
        setError(false)
        setLoading(true)
    }

}
