/*
 * Converts a CalvoRio into a CalvoRioItem in one pass. It picks the colour and image from the
 * record's passed state and image fields, and builds the detail text from the holiday flags and
 * from region names resolved by CommonUtils.joinRegionNames against the supplied regions. It
 * formats the date with a localized pattern. The countdown compares midnight of the event day with
 * midnight today, so the same record gives different items on different days.
 */
@file:JvmName("CalvoRioItemKt")

package com.velrobex.yunocalendar.revamp.data.model

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.internal.ads.vq0
import com.velrobex.calendardatamodel.model.CalvoRio
import com.velrobex.calendardatamodel.model.Region
import com.velrobex.thailandcalendar.R

import app.util.CommonUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Builds a list row from a CalvoRio, with localized details, a formatted date and a countdown
 * relative to today.
 */
fun CalvoRio.toCalvoRioItem(
    context: Context,
    languageCode: String,
    locale: Locale,
    regions: List<Region>): CalvoRioItem {

    val hasPassed: Boolean = this.hasPassed()

    // Past entries get a separate background colour; all others use the default primary colour.
    val backgroundColorResId: Int = when(hasPassed) {
        true -> R.color.past_holiday_background_color
        else -> R.color.colorPrimary1
    }
    val imageUrl: String = this.imageUrl ?: ""
    // A blank or null URL means there is no image at all, so the no_image drawable is used and no
    // URL is passed on.
    var useDefaultImage: Boolean = imageUrl.isBlank()
    var firebaseImageUrl: String = ""
    var imageResId: Int = 0

    if (!useDefaultImage) {
        // getIdentifier returns 0 when no drawable with that name exists in this package.
        val id = context.resources.getIdentifier(this.imageName, "drawable", context.packageName)

        // If no bundled drawable is found, the item shows a placeholder and carries the remote URL
        // for loading. A found drawable leaves firebaseImageUrl empty.
        if (id == 0) {

            firebaseImageUrl = this.imageUrl
            imageResId = R.drawable.image_placeholder
        } else {
            imageResId = id
        }
    } else {
        imageResId = R.drawable.no_image
    }

    val title: String = vq0.t(this,languageCode)

    // A national holiday replaces all region and status text with a single string.
    val tempDetails: String = if(isNationalHoliday) {
        context.getString(R.string.calendar_cell_details_national_holiday)
    } else {
        var regionNames: String = ""
        var optionalRegions: String = ""

        // Each non-empty key list becomes a labelled line, for example "<regions label>: A, B". If
        // only one list exists, the two parts are joined by a space and trimmed; if both exist,
        // they go on separate lines.
        if (regionKeys != null && regionKeys.count() > 0) {
            regionNames = "${regionNames}${context.getString(R.string.calendar_cell_details_regions)}: "+CommonUtils.joinRegionNames(regionKeys,languageCode,regions)

        }

        if(optionalRegionKeys != null && optionalRegionKeys.count() > 0) {
            optionalRegions = "${optionalRegions}${context.getString(R.string.calendar_cell_details_optional_holidays_for_regions)}: "+CommonUtils.joinRegionNames(optionalRegionKeys,languageCode,regions)
        }


        (if (TextUtils.isEmpty(regionNames) || TextUtils.isEmpty(optionalRegions)) {
            "$regionNames $optionalRegions".trim { it <= ' ' }

        } else {
            """
                    ${regionNames}
                    ${optionalRegions}
                """.trimIndent()
        }).run {
            // With no region keys at all, the detail is just a status string. The optional check
            // comes first, so a holiday flagged both optional and public reads as optional.
            val tempDetails: String = if(TextUtils.isEmpty(regionKeys) && TextUtils.isEmpty(optionalRegionKeys)) {
                if (isOptionalHoliday) {
                    context.getString(R.string.calendar_cell_details_optional_holiday)
                } else if (isPublicHoliday) {
                    context.getString(R.string.calendar_cell_details_public_holiday)
                } else {
                    context.getString(R.string.calendar_cell_details_not_a_holiday)
                }
            } else {

                // With regions present, an optional holiday adds its status line under the region
                // text.
                if (isOptionalHoliday) {
                    """
                        ${this}
                        ${context.getString(R.string.calendar_cell_details_optional_holiday)}
                        """.trimIndent().trim { it <= ' ' }
                } else {
                    // A public holiday keeps the region text unchanged. A non-holiday adds the
                    // not-a-holiday line.
                    if (isPublicHoliday) {
                        this
                    } else {
                        """
                        ${this}
                        ${context.getString(R.string.calendar_cell_details_not_a_holiday)}
                        """.trimIndent().trim { it <= ' ' }
                    }
                }
            }
            tempDetails
        }
    }

    val year: Int = year
    val month = month
    val day = day

    val currentSelectedDate: Calendar = Calendar.getInstance()
    currentSelectedDate.set(Calendar.YEAR, this.year)
    // Calendar.MONTH is zero-based and the model's month is one-based, so March (3) is stored as
    // 2.
    currentSelectedDate.set(Calendar.MONTH, this.month - 1)
    currentSelectedDate.set(Calendar.DAY_OF_MONTH, this.day)

    val dateString: String =
        SimpleDateFormat(
            context.getString(R.string.holiday_list_item_date_format_pattern),
            locale
        ).format(currentSelectedDate.time)

    // getInstance carries the current time of day, which is cleared here so only whole dates are
    // compared.
    val selectedDateWithoutTime: Calendar = currentSelectedDate.clone() as Calendar
    selectedDateWithoutTime.set(Calendar.HOUR_OF_DAY, 0)
    selectedDateWithoutTime.set(Calendar.MINUTE, 0)
    selectedDateWithoutTime.set(Calendar.SECOND, 0)
    selectedDateWithoutTime.set(Calendar.MILLISECOND, 0)

    val todayWithoutTime: Calendar = Calendar.getInstance()
    todayWithoutTime.set(Calendar.HOUR_OF_DAY, 0)
    todayWithoutTime.set(Calendar.MINUTE, 0)
    todayWithoutTime.set(Calendar.SECOND, 0)
    todayWithoutTime.set(Calendar.MILLISECOND, 0)

    // The zone and DST offsets move both instants to local wall time. Across a spring-forward
    // night, the gap to tomorrow is 23h, which toDays truncates to 0. Adding the 1h DST offset
    // makes it 24h, or 1 day.
    val diff: Long =
        (selectedDateWithoutTime.timeInMillis + selectedDateWithoutTime.get(Calendar.ZONE_OFFSET) + selectedDateWithoutTime.get(Calendar.DST_OFFSET)) -
            (todayWithoutTime.timeInMillis + todayWithoutTime.get(Calendar.ZONE_OFFSET) + todayWithoutTime.get(Calendar.DST_OFFSET))

    val numberOfDaysFromToday: Long = TimeUnit.MILLISECONDS.toDays(diff)

    // Worked values: 0 gives today, 1 tomorrow and 5 days-to-go with 5. -1 gives yesterday, and -3
    // gives days-ago with 3, because the sign is flipped.
    val countDown: String = when {

        numberOfDaysFromToday == 0L -> context.getString(R.string.calendar_cell_details_today)

        numberOfDaysFromToday > 0L -> {
            if (numberOfDaysFromToday == 1L) {
                context.getString(R.string.calendar_cell_details_tomorrow)
            } else {
                context.getString(
                    R.string.calendar_cell_details_days_to_go,
                    numberOfDaysFromToday
                )
            }
        }

        else -> {
            if (numberOfDaysFromToday == -1L) {
                context.getString(R.string.calendar_cell_details_yesterday)
            } else {
                context.getString(
                    R.string.calendar_cell_details_days_ago,
                    -numberOfDaysFromToday
                )
            }
        }
    }

    // imageUrl is set only when the image must be fetched remotely; otherwise it stays empty and
    // imageResId is shown.
    return CalvoRioItem(
        year = year,
        month = month,
        day = day,
        title = title,
        description = tempDetails,
        date = dateString,
        countDown = countDown,
        backgroundColorResId = backgroundColorResId,
        imageResId = imageResId,
        imageUrl = firebaseImageUrl,
        hasPassed = hasPassed
    )
}
