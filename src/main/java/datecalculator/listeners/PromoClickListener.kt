package datecalculator.listeners

import android.app.Activity
import android.content.Intent
import android.view.View

/** Opens the screen that presents the maker's other apps. */
class PromoClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent().setClassName(activity, "com.velrobex.promoapp.PromoAppActivity"))
    }
}
