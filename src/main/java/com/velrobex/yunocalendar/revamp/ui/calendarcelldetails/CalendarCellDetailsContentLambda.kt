/*
 * Shows the details of one calendar cell in Compose, driven by the settings held in the fragment's
 * view model. A Flow made from settingsData and the current lifecycle is remembered across
 * recompositions. Its state value is read as a pair of AccountSettings and DataResult, and the
 * result's status picks what is drawn: the calendar cell built from the settings, a centred error
 * message, or a centred loading message. Every branch opens and closes its own replaceable group,
 * so the groups stay balanced whichever status is shown.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.LifecycleOwner
import calendarcell.CalendarCellComposables
import com.google.android.gms.internal.ads.ug0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import layout.SizeModifiers
import material.Texts
import app.datamanager.DataResult
import resources.ComposeStrings

internal class CalendarCellDetailsContentLambda(
    private val fragment: CalendarCellDetailsFragment,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // When the change flags report no new input and the composer allows skipping, the previous
        // output is kept and none of the body runs.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val lifecycleOwner = composer.consume(LocalLifecycleOwner) as LifecycleOwner
        val settingsData = fragment.calendarCellDetailsViewModel.settingsData
        composer.startReplaceableGroup(511388516)
        // The non-short-circuit or makes the composer record both inputs on every pass.
        val invalid = composer.changed(settingsData) or composer.changed(lifecycleOwner)
        var settingsFlow = composer.rememberedValue()
        // The flow is rebuilt only when settingsData or the lifecycle owner changed, or when
        // nothing has been remembered yet. Otherwise recomposition reuses the same flow instead of
        // making a new one each time.
        if (invalid || settingsFlow === Composer.Empty) {
            settingsFlow = androidx.lifecycle.h_2.a(fragment.calendarCellDetailsViewModel.settingsData, lifecycleOwner.lifecycle)
            composer.updateRememberedValue(settingsFlow)
        }
        composer.endReplaceableGroup()
        val state = ug0.d(settingsFlow as Flow<*>, Pair(null, DataResult.empty()), null, composer, 2)
        // Status order: 0 = data loaded, 1 = error, 2 = loading
        when (((state.value as Pair<*, *>).second as DataResult).status.ordinal) {
            0 -> {
                composer.startReplaceableGroup(2107911165)
                val accountSettings = (state.value as Pair<*, *>).first as AccountSettings?
                if (accountSettings != null) {
                    val calendarStyle = accountSettings.calendarStyle
                    // Only a style of exactly 2 counts; null or any other value, such as 1, gives
                    // false.
                    val isCalendarStyleTwo = calendarStyle != null && calendarStyle == 2
                    val calendarCellItem = fragment.calendarCellItem
                    val cellIndex = fragment.cellIndex
                    val enableCalendarChineseDateLabel: Boolean = accountSettings.enableCalendarChineseDateLabel
                    // One label flag covers both calendars: it is true when either the Chinese or
                    // the Korean date label is enabled.
                    val showChineseDateLabel = enableCalendarChineseDateLabel || accountSettings.enableKoreanDateLabel
                    val enableCalendarHijriDateLabel: Boolean = accountSettings.enableCalendarHijriDateLabel
                    val enableCalendarJawaDateLabel: Boolean = accountSettings.enableCalendarJawaDateLabel
                    val enableHindiDateLabel: Boolean = accountSettings.enableHindiDateLabel
                    // A null language code falls back to "en".
                    val language = fragment.calendarCellDetailsViewModel.dataManager.getLanguageCode() ?: "en"
                    val enableCalendarHorseRaceIcon: Boolean = accountSettings.enableCalendarHorseRaceIcon
                    val enableCalendarFestivalImage: Boolean = accountSettings.enableCalendarFestivalImage
                    val enableCalendarSchoolHolidayHighlight: Boolean = accountSettings.enableCalendarSchoolHolidayHighlight
                    // The strings "thailand" and "general" and the 1.0f value are fixed here; only
                    // the cell item, the index and the flags above vary.
                    CalendarCellComposables.calendarCell(
                        calendarCellItem, cellIndex, CalendarCellClickLambda, isCalendarStyleTwo, 1.0f,
                        showChineseDateLabel, enableCalendarHijriDateLabel, enableCalendarJawaDateLabel,
                        enableHindiDateLabel, language, "thailand", "general", enableCalendarHorseRaceIcon,
                        enableCalendarFestivalImage, enableCalendarSchoolHolidayHighlight, composer, 24968, 0, 0,
                    )
                }
                composer.endReplaceableGroup()
            }
            1 -> {
                composer.startReplaceableGroup(2107910707)
                val modifier = SizeModifiers.fill(Modifier)
                val exception = ((state.value as Pair<*, *>).second as DataResult).exception
                val localizedMessage = exception?.localizedMessage
                composer.startReplaceableGroup(2107910849)
                // The exception's localized message is shown when present; a null exception or a
                // null message falls back to the error_occurred string.
                val errorMessage = localizedMessage ?: ComposeStrings.string(R.string.error_occurred, composer)
                composer.endReplaceableGroup()
                Texts.text(errorMessage, modifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, null, null, composer, 48, 0, 65020)
                composer.endReplaceableGroup()
            }
            2 -> {
                composer.startReplaceableGroup(2107910374)
                val modifier = SizeModifiers.fill(Modifier)
                val loadingText = ComposeStrings.string(R.string.loading, composer)
                Texts.text(loadingText, modifier, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, null, null, composer, 48, 0, 65020)
                composer.endReplaceableGroup()
            }
            else -> {
                // Any other status draws nothing, but it still opens and closes a group to keep
                // the groups balanced.
                composer.startReplaceableGroup(2107912619)
                composer.endReplaceableGroup()
            }
        }
    }
}
