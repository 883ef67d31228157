package consume

import android.app.Activity
import androidx.activity.ComponentActivity
import app.settings2.ConsumeCallback
import com.velrobex.thailandcalendar.R
import iap.IapHelper

/**
 * The test-only "Consume Remove Ads" dialog: consumes the remove-ads product; the outcome goes
 * to the listener.
 */
class ConsumePasswordListener(
    private val activity: Activity,
    private val listener: ConsumeCallback?,
) {
    fun onInput(password: String) {
        val callback = listener ?: return
        IapHelper.getInstance()?.consumeProduct(activity as ComponentActivity, activity.getString(R.string.sku_remove_ads_id),
            object : iap.ConsumeCallback {
                override fun onError(throwable: Throwable) = callback.onConsumeFailed(throwable)
            })
    }
}
