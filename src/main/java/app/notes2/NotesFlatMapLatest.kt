/*
 * Turns the repository's notes for the selected year into month-grouped maps and passes them to
 * the collector, each paired with the current note state value and a list position. When hasNotes
 * is false or selectedYear is 0, it emits a single empty map with version 0 and position 0
 * instead. Each non-null list is grouped in order, and notes with null or empty text are skipped.
 * The position is computed only on the first emission and is -1 afterwards.
 */
package app.notes2

import app.datamanager.DataManager
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel
import app.calendar.year.CalendarDateUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import logging.AppLogger

/**
 * Emits the notes of the selected year grouped by month name, together with the data version
 * and the list position to scroll to; emits an empty result when disabled or no year is set.
 */
suspend fun NotesViewModel.notesFlatMapLatest(
    flowCollector: FlowCollector<Triple<LinkedHashMap<String, ArrayList<CalendarNotes2>>, Long, Int>>,
    hasNotes: Boolean,
    viewModel: NotesViewModel,
    repository: DataManager
): Unit {
    val flow = run {
        if (hasNotes && viewModel.selectedYear != 0) {
            repository.observeNotesOfYear(viewModel.selectedYear).filterNotNull().map { notesList ->
                AppLogger.log("onCalendarNotesDataUpdated year: ${viewModel.selectedYear}  list size: ${notesList.size}")

                var highlightPosition = 0
                val languageCode = viewModel.dataManager.getLanguage()
                val notesMap = LinkedHashMap<String, ArrayList<CalendarNotes2>>()

                // Starting at -1 means the first kept note always opens a group; after that, a new
                // group opens whenever the month differs from the previous kept note's month.
                var previousKey = ""
                var previousMonth = -1

                for (item in notesList) {
                    if (!item.notes.isNullOrEmpty()) {
                        val currentMonth = item.calendar.get(Calendar.MONTH)

                        if (currentMonth != previousMonth) {
                            // Chinese languages get a numeric label such as 3月, and other
                            // languages get the full month name in that locale, such as March.
                            val formatter = if (languageCode.startsWith("zh")) {
                                SimpleDateFormat("M月", Locale(languageCode))
                            } else {
                                SimpleDateFormat("MMMM", Locale(languageCode))
                            }

                            val key = formatter.format(item.calendar.time)
                            previousKey = key
                            previousMonth = currentMonth
                            notesMap[key] = ArrayList()
                        }

                        notesMap[previousKey]?.add(
                            CalendarNotes2(item.dateKey, item.notes, item.isReminderEnabled, item.latestReminderPossible, item.isReminderFunctionSupported)
                        )
                    }
                }

                // Clearing the flag here makes every later emission report a position of -1.
                if (viewModel.isFirstLoad) {
                    viewModel.isFirstLoad = false
                    // The reference date is the parsed dateKey, falling back to the current time.
                    val todayCal = if (viewModel.dateKey.isBlank()) {
                        Calendar.getInstance()
                    } else {
                        CalendarDateUtils.getCalendarFromDateKey(viewModel.dateKey) ?: Calendar.getInstance()
                    }

                    // When the years differ, the position stays 0.
                    if (viewModel.selectedYear == todayCal.get(Calendar.YEAR)) {
                        var index = 0
                        // headers occupy the top slots in the list
                        outerloop@ for ((_, items) in notesMap) {
                            index++ // account for the header row
                            for (note in items) {
                                if (note.calendar.after(todayCal)) {
                                    when {
                                        index >= 2 -> index -= 2
                                        index >= 1 -> index -= 1
                                    }
                                    break@outerloop
                                }
                                index++
                            }
                        }
                        highlightPosition = index
                    }
                } else {
                    highlightPosition = -1
                }

                val dataVersion = viewModel.noteState.value
                Triple(notesMap, dataVersion, highlightPosition)
            }
        } else {
            flowOf(Triple(LinkedHashMap<String, ArrayList<CalendarNotes2>>(), 0L, 0))
        }
    }
    // Suspends while the chosen flow is being collected.
    flowCollector.emitAll(flow)
}
