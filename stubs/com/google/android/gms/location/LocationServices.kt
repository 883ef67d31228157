/*
 * STAND-IN for Play services location (com.google.android.gms:play-services-location), which is
 * not served. The device's position is a set location: FusedLocationProviderClient reports the
 * location last given to setLocation (none until then). Only the members the app calls.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.Task

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient

    /** Sets the location the device reports; null reports none. */
    @JvmStatic
    fun setLocation(location: Location?) {
        FusedLocationProviderClient.location = location
    }
}

object FusedLocationProviderClient {
    internal var location: Location? = null

    /** The set location, or null when none is set. */
    val lastLocation: Task<Location?>
        get() = Task.succeeded(location?.let { Location(it) })
}
