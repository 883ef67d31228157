package adconfig

import android.content.Context
import com.velrobex.thailandcalendar.R

/** The banner ad unit that the region-info screens load. */
object AdConfig {
    var adUnitIdProvider: AdUnitIdProvider? = AdUnitIdProvider { context -> context.getString(R.string.viewpager_banner_ad_unit_id) }
}

fun interface AdUnitIdProvider {
    fun getAdUnitId(context: Context): String
}
