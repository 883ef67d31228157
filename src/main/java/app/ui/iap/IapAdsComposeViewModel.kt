package app.ui.iap

import ads3.BaseAdsComposeActivityHost
import androidx.annotation.StringRes
import app.datamanager.DataManager
import ui.base.BaseView

/**
 * Base of the Compose view models of screens that sell the ad-removal purchase.
 */
abstract class IapAdsComposeViewModel<M : DataManager, N : BaseView>(dataManager: M) :
    BaseAdsComposeActivityHost<M, N>(dataManager) {

    fun getString(@StringRes resId: Int): String = getString2(resId)
}
