package app.prayer

import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * The day's prayer times at a place, from the sun's position (declination and equation of time
 * for the date) and the twilight angles of the PrayerParams.
 */
object PrayerTimesCalculator {
    /** The sun's upper edge touches the horizon, with refraction, at this depression. */
    private const val SUNRISE_ANGLE = 0.833

    /** Fajr, sunrise, Dhuhr, Asr, Maghrib and Isha, in this order, as local clock times. */
    fun compute(date: Calendar, latitude: Double, longitude: Double, timeZone: TimeZone, params: PrayerParams): List<ClockTime> {
        val noonUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 12, 0)
        }
        val zone = timeZone.getOffset(noonUtc.timeInMillis) / 3_600_000.0
        // Days from J2000.0 to noon of the date.
        val d = noonUtc.timeInMillis / 86_400_000.0 + 2440587.5 - 2451545.0
        val g = Math.toRadians(fixAngle(357.529 + 0.98560028 * d))
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = Math.toRadians(fixAngle(q + 1.915 * sin(g) + 0.020 * sin(2 * g)))
        val e = Math.toRadians(23.439 - 0.00000036 * d)
        val rightAscension = fixHour(Math.toDegrees(atan2(cos(e) * sin(l), cos(l))) / 15)
        val declination = asin(sin(e) * sin(l))
        val equationOfTime = q / 15 - rightAscension
        val lat = Math.toRadians(latitude)

        val dhuhr = 12 + zone - longitude / 15 - equationOfTime
        fun hourAngle(angle: Double): Double =
            Math.toDegrees(acos((-sin(Math.toRadians(angle)) - sin(declination) * sin(lat)) / (cos(declination) * cos(lat)))) / 15

        val asrAltitude = atan(1 / (params.madhhab.shadowLength + tan(abs(lat - declination))))
        val asr = dhuhr + Math.toDegrees(acos((sin(asrAltitude) - sin(declination) * sin(lat)) / (cos(declination) * cos(lat)))) / 15
        val fajr = dhuhr - hourAngle(params.fajrAngle)
        val sunrise = dhuhr - hourAngle(SUNRISE_ANGLE)
        val maghrib = dhuhr + hourAngle(SUNRISE_ANGLE)
        // Presets with no Isha angle set Isha a fixed number of minutes after Maghrib.
        val isha = if (params.ishaAngle > 0) dhuhr + hourAngle(params.ishaAngle) else maghrib + params.maghribOffsetMinutes / 60.0

        return listOf(
            fajr + params.offsetFajr / 60,
            sunrise + params.offsetSunrise / 60,
            dhuhr + params.offsetDhuhr / 60,
            asr + params.offsetAsr / 60,
            maghrib + params.offsetMaghrib / 60,
            isha + (params.offsetIsha + params.ishaOffsetMinutes) / 60,
        ).map { clockTime(it) }
    }

    /** Hours of the day to a clock time, rounded to the nearest minute. */
    private fun clockTime(hours: Double): ClockTime {
        val minutes = Math.round(fixHour(hours) * 60).toInt() % (24 * 60)
        return ClockTime().apply {
            this.hours = minutes / 60
            this.minutes = minutes % 60
        }
    }

    private fun fixAngle(a: Double) = a - 360.0 * floor(a / 360.0)

    private fun fixHour(h: Double) = h - 24.0 * floor(h / 24.0)
}
