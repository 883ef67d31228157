/*
 * Purchase callback for the settings screen. A non-empty result string enables ad removal on the
 * view, while a null or empty one does nothing.
 */
package app.settings2

import android.text.TextUtils
import iap.PurchaseCallback
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class SettingsCallback2(
    private val viewModel: SettingsViewModel,
) : PurchaseCallback {


    override fun onSuccess(adMobNativeAction: String?) {
        if (!TextUtils.isEmpty(adMobNativeAction)) {
            (viewModel.view as? SettingsView?)?.enableRemoveAds()
        }
    }

    override fun onError(throwable: Throwable) {
        viewModel.handleError(throwable)
    }

}
