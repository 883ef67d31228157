/*
 * Builds the cell details state for a date. The lunar data for the calendar is fetched from the
 * data manager, its yi and ji ids are turned into localized names, and the two name lists become a
 * Success state. The suspend lambda emits Loading and then one outcome, Success or Error, to the
 * collector it is given, and PelraNexUiStateFlow wraps it in a flow.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import android.content.Context
import app.localisation.GanzhiLocalisation
import com.velrobex.almanac.base.model.yunolunar.YunoLunar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import logging.AppLogger
import app.ui.home.ErrorMessageMapper
import app.ui.home.UiText
import java.util.ArrayList
import java.util.Calendar

internal class PelraNexUiStateFlowSuspendLambda(
    private val viewModel: CalendarCellDetailsComposeViewModel,
    private val calendarCellItem: Calendar,
    private val lang: String,
    private val context: Context,
) {
    suspend fun invoke(
        coroutineScope: FlowCollector<CellDetailsState2>,
    ) {
        // Loading goes out before the lookup, so collectors have a state to show while it runs.
        coroutineScope.emit(CellDetailsState2.Loading)
        var state: CellDetailsState2? = null
        try {
            val lunar: YunoLunar? = viewModel.dataManager.getYunoLunar(calendarCellItem, true)
            if (lunar != null) {
                // The checks are case-sensitive: "zh_tw" and "zh_hk" give "zhtw", "zh-TW" gives
                // "zh", and a tag without "zh", such as "th", gives "en".
                val languageTag = if (lang.contains("zh")) {
                    if (lang.contains("tw") || lang.contains("hk")) {
                        "zhtw"
                    } else {
                        "zh"
                    }
                } else {
                    "en"
                }

                val auspiciousList = ArrayList<String>()
                for (yiId in lunar.yi) {
                    val yiText: String = GanzhiLocalisation(1).getName(context, yiId, languageTag)
                    auspiciousList.add(yiText)
                }
                val inauspiciousList = ArrayList<String>()
                for (jiId in lunar.ji) {
                    val jiText: String = GanzhiLocalisation(1).getName(context, jiId, languageTag)
                    inauspiciousList.add(jiText)
                }

                // The auspicious list is the pair's first element and the avoid list is its
                // second, each in the order the ids came.
                state = CellDetailsState2.Success(Pair(auspiciousList, inauspiciousList))
            } else {
                AppLogger.log("No data")
                state = CellDetailsState2.Error(
                    UiText.DynamicString("No data available."),
                )
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the localisation ends as an Error state instead of
            // failing the flow.
            val error = ErrorMessageMapper.fromException(e)
            state = CellDetailsState2.Error(error)
        }
        state?.let { coroutineScope.emit(it) }
    }
}

/** The activities suitable and to avoid on the date (see PelraNexUiStateFlowSuspendLambda), in lang. */
internal fun PelraNexUiStateFlow(
    viewModel: CalendarCellDetailsComposeViewModel,
    calendar: Calendar,
    lang: String,
    context: Context,
): Flow<CellDetailsState2> = flow {
    // Each collection runs the whole lookup again, because flow builders are cold.
    PelraNexUiStateFlowSuspendLambda(viewModel, calendar, lang, context).invoke(this)
}
