package com.google.android.gms.internal.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** App-wide helpers. */
object er0 {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The regions read from the data file, kept once read (DeviceRegionData). */
    @JvmField
    var b: List<com.velrobex.yunocalendar.model.Region>? = null

    /** The app-wide coroutine scope, for work that outlives a screen. */
    @JvmStatic
    fun e(): CoroutineScope = appScope
}
