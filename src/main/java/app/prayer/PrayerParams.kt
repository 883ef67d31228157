/*
 * Groups the inputs for prayer-time settings in one mutable object: Fajr and Isha angles, fixed
 * Maghrib and Isha delays in minutes, per-prayer offsets, rounding, madhhab, latitude and a DST
 * flag. The companion holds shared preset instances. Because every property is a var, changing a
 * preset in place changes it for every reader, so callers take a copy first.
 */
package app.prayer

import app.log.Rounding
import com.google.android.gms.internal.ads.ug0
import madhhab.Madhhab

class PrayerParams(
    var fajrAngle: Double,
    var ishaAngle: Double,
    var factor: Double,
    var hijriAdjustment: Int,
    var maghribOffsetMinutes: Int,
    var ishaOffsetMinutes: Int,
    var round: Rounding,
    var madhhab: Madhhab,
    var latitude: Double,
    var extreme: ug0,
    var adjustForDst: Boolean,
    var offsetFajr: Double,
    var offsetSunrise: Double,
    var offsetDhuhr: Double,
    var offsetAsr: Double,
    var offsetMaghrib: Double,
    var offsetIsha: Double
) {
    /**
     * Builds a new instance from the current values of all seventeen properties, in constructor
     * order, so later edits to the copy leave the source unchanged.
     */
    fun copy(): PrayerParams = PrayerParams(
        fajrAngle,
        ishaAngle,
        factor,
        hijriAdjustment,
        maghribOffsetMinutes,
        ishaOffsetMinutes,
        round,
        madhhab,
        latitude,
        extreme,
        adjustForDst,
        offsetFajr,
        offsetSunrise,
        offsetDhuhr,
        offsetAsr,
        offsetMaghrib,
        offsetIsha
    )

    companion object {
        // Both angles are 0.0 here, so this preset sets no twilight angle; its other values are
        // the ones every preset below repeats.
        val DEFAULT = PrayerParams(
            fajrAngle = 0.0,
            ishaAngle = 0.0,
            factor = 1.5,
            hijriAdjustment = 0,
            maghribOffsetMinutes = 0,
            ishaOffsetMinutes = 0,
            round = Rounding.DEFAULT,
            madhhab = Madhhab.STANDARD,
            latitude = 48.5,
            extreme = ug0.k,
            adjustForDst = false,
            offsetFajr = 0.0,
            offsetSunrise = 0.0,
            offsetDhuhr = 0.0,
            offsetAsr = 0.0,
            offsetMaghrib = 0.0,
            offsetIsha = 0.0
        )

        // Each preset is named by its Fajr and Isha angles in degrees. For ANGLES_20_18, fajrAngle
        // is 20.0 and ishaAngle is 18.0. All other arguments match DEFAULT unless a line below
        // notes otherwise.
        val ANGLES_20_18 = PrayerParams(20.0, 18.0, 1.5, 0, 0, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        val ANGLES_18_18 = PrayerParams(18.0, 18.0, 1.5, 0, 0, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        // Same angles as ANGLES_18_18; only madhhab differs.
        val ANGLES_18_18_HANAFI = PrayerParams(18.0, 18.0, 1.5, 0, 0, 0, Rounding.DEFAULT, Madhhab.HANAFI, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        val ANGLES_15_15 = PrayerParams(15.0, 15.0, 1.5, 0, 0, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        val ANGLES_18_17 = PrayerParams(18.0, 17.0, 1.5, 0, 0, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        // The fifth argument is maghribOffsetMinutes, set to 90 here, while ishaAngle is 0.0. The
        // NIGHT90 presets therefore give a 90-minute value in place of an Isha angle.
        val ANGLES_19_NIGHT90 = PrayerParams(19.0, 0.0, 1.5, 0, 90, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
        val ANGLES_19_5_NIGHT90 = PrayerParams(19.5, 0.0, 1.5, 0, 90, 0, Rounding.DEFAULT, Madhhab.STANDARD, 48.5, ug0.k, false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0)
    }
}
