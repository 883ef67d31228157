/*
 * Opens Main2Activity with the term's date passed as a yyyyMMdd string in the VIEW_CALENDAR_CELL
 * extra.
 */
package solarterms

import android.content.Intent
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import java.text.SimpleDateFormat
import java.util.Locale

/** A tapped solar term opens its day on the home calendar. */
class SolarTermsItemClickListener(private val activity: SolarTermsActivity) : SolarTermItem.ItemClickListener {
    override fun onItemClick(position: Int, solarTerm: SolarTerm) {
        val intent = Intent(activity, Main2Activity::class.java)
        // Locale.US keeps the digits ASCII whatever the device locale; yyyy gives four digits, and
        // MM and dd give two each.
        intent.putExtra("VIEW_CALENDAR_CELL", SimpleDateFormat("yyyyMMdd", Locale.US).format(solarTerm.calendar.time))
        activity.startActivity(intent)
    }
}
