package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import app.localisation.GanzhiLocalisation
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger

class AuspiciousActivitiesLoader(private val viewModel: CalendarCellDetailsViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // With no calendar, the loading indicator stays shown and note editing stays hidden.
        if (viewModel.calendarState.value == null) {
            viewModel.loadingVisible.set(true)
            viewModel.noteEditVisible.set(false)
        } else {
            try {
                val yunoLunar = viewModel.dataManager.getYunoLunar(viewModel.calendarState.value!!, true)
                if (yunoLunar != null) {
                    viewModel.noteEditVisible.set(false)
                    viewModel.deleteVisible.set(true)
                    val appVersion =
                        viewModel.dataManager.getAppVersion()
                    // Locale comes from the app version, for example "zh-hk" gives "zhtw", "zh-cn"
                    // gives "zh" and anything without "zh" gives "en".
                    var locale = if (appVersion.contains("zh")) {
                        "zh"
                    } else {
                        "en"
                    }
                    if (appVersion.contains("zh") && (appVersion.contains("tw") || appVersion.contains("hk"))) {
                        locale = "zhtw"
                    }
                    val calvoRioNames = ArrayList<String>()
                    val eventNames = ArrayList<String>()
                    // Each yi entry is passed with context and locale through GanzhiLocalisation, and the
                    // results keep the source order.
                    for (i in yunoLunar.yi.indices) {
                        calvoRioNames.add(
                            GanzhiLocalisation(1).getName(
                                viewModel.dataManager.context,
                                yunoLunar.yi[i],
                                locale
                            )
                        )
                    }
                    // This list is published before the ji loop runs, so an exception there leaves
                    // it set while the error path runs.
                    viewModel.calvoRioNamesLiveData.setValue(calvoRioNames)
                    for (i in yunoLunar.ji.indices) {
                        eventNames.add(
                            GanzhiLocalisation(1).getName(
                                viewModel.dataManager.context,
                                yunoLunar.ji[i],
                                locale
                            )
                        )
                    }
                    viewModel.eventNamesLiveData.setValue(eventNames)
                } else {
                    // A null result and a thrown exception both leave the screen in the same state
                    // as a missing calendar.
                    AppLogger.log("No data")
                    viewModel.view?.handleError(Throwable("No data available."))
                    viewModel.loadingVisible.set(true)
                    viewModel.noteEditVisible.set(false)
                }
            } catch (e: Exception) {
                viewModel.handleError(e)
                viewModel.loadingVisible.set(true)
                viewModel.noteEditVisible.set(false)
            }
        }
    }
}
