package datecalculator.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velrobex.promoapp.PromoAppActivity

/** Opens the screen that presents the maker's other apps. */
class PromoClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, PromoAppActivity::class.java))
    }
}
