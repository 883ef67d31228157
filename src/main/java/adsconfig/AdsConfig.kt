package adsconfig

import ads.AdsProvider
import android.content.Context

/**
 * App-wide ads settings, set once at start-up: the ads manager made for the app, the application
 * context, and whether test ads are requested.
 */
object AdsConfig {
    @JvmField
    var adsManager: AdsProvider<*, *>? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var adsFlag: Boolean = false
}
