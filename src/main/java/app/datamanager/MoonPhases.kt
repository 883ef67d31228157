package app.datamanager

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.cos

/**
 * The four principal moon phases (0 new, 1 first quarter, 2 full, 3 last quarter), their instants
 * computed with the main periodic terms of Meeus, Astronomical Algorithms, chapter 49 (within a
 * few minutes).
 */
object MoonPhases {
    private fun rad(deg: Double) = Math.toRadians(deg % 360.0)

    /** The instant (epoch milliseconds) of the phase of lunation k (k = whole lunations since January 2000). */
    fun phaseInstant(k: Int, phase: Int): Long {
        val kk = k + phase / 4.0
        val t = kk / 1236.85
        var jde = 2451550.09766 + 29.530588861 * kk + 0.00015437 * t * t
        val e = 1 - 0.002516 * t - 0.0000074 * t * t
        val m = rad(2.5534 + 29.10535670 * kk)
        val mp = rad(201.5643 + 385.81693528 * kk)
        val f = rad(160.7108 + 390.67050284 * kk)
        jde += when (phase) {
            0 -> -0.40720 * sin(mp) + 0.17241 * e * sin(m) + 0.01608 * sin(2 * mp) + 0.01039 * sin(2 * f) +
                0.00739 * e * sin(mp - m) - 0.00514 * e * sin(mp + m) + 0.00208 * e * e * sin(2 * m)
            2 -> -0.40614 * sin(mp) + 0.17302 * e * sin(m) + 0.01614 * sin(2 * mp) + 0.01043 * sin(2 * f) +
                0.00734 * e * sin(mp - m) - 0.00515 * e * sin(mp + m) + 0.00209 * e * e * sin(2 * m)
            else -> {
                val w = 0.00306 - 0.00038 * e * cos(m) + 0.00026 * cos(mp) - 0.00002 * cos(mp - m) +
                    0.00002 * cos(mp + m) + 0.00002 * cos(2 * f)
                -0.62801 * sin(mp) + 0.17172 * e * sin(m) - 0.01183 * e * sin(mp + m) + 0.00862 * sin(2 * mp) +
                    0.00804 * sin(2 * f) + 0.00454 * e * sin(mp - m) + 0.00204 * e * e * sin(2 * m) +
                    if (phase == 1) w else -w
            }
        }
        return ((jde - 2440587.5) * 86400000.0).toLong()
    }

    /** The principal phase that falls on the date in the zone, or null when none does. */
    fun phaseOn(year: Int, month: Int, day: Int, zone: TimeZone): Int? {
        val start = Calendar.getInstance(zone).apply { clear(); set(year, month - 1, day) }.timeInMillis
        val end = Calendar.getInstance(zone).apply { clear(); set(year, month - 1, day + 1) }.timeInMillis
        val k0 = floor((year + (month - 1) / 12.0 - 2000) * 12.3685).toInt()
        for (k in k0 - 2..k0 + 2) {
            for (phase in 0..3) {
                val instant = phaseInstant(k, phase)
                if (instant in start until end) return phase
            }
        }
        return null
    }
}
