/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not
 * served. Only the members the app calls. No ad ever fills: every load reports a no-fill
 * LoadAdError to its callback on the main thread.
 */
package com.google.android.gms.ads

object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()
    private var appVolume = 1f
    private var appMuted = false

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun setAppVolume(volume: Float) {
        appVolume = volume
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }
}
