/*
 * Turns the latest note list of each combined flow into a pair of grouped notes and a scroll
 * position, emitting one pair per input slot. A null slot becomes a null pair, so the output keeps
 * the input's size and order. A scroll position is worked out only while `viewModel.pendingScroll`
 * is set. The first non-null slot clears that flag, so later slots in the same emission get -1.
 */
package app.notes3

import app.calendar.year.CalendarDateUtils
import logging.AppLogger
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notescompose.NotesComposeViewModel
import kotlinx.coroutines.flow.FlowCollector
import text.isEmptyOrBlank
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/** The body of the `combine(…)` transform in `pagerData`: groups each year's notes and works out the scroll position. */
internal suspend fun pagerDataCombineCoroutine(collector: FlowCollector<List<Pair<LinkedHashMap<String, ArrayList<CalendarNotes2>>?, kotlin.Int?>>>, values: Array<List<CalendarNotes2>?>, viewModel: NotesComposeViewModel, minCalendarYear: List<Int>) {
    collector.emit(
        values.mapIndexed { index, notesCalendarList ->
            if (notesCalendarList != null) {
                // `minCalendarYear` needs an entry for every index of `values`; the year is used
                // here only for logging.
                val associatedYear = minCalendarYear[index]
                AppLogger.log("onCalendarNotesDataUpdated year: $associatedYear  list size: ${notesCalendarList.size}")
                val outputSorted = viewModel.groupNotes(false, notesCalendarList, viewModel.dataManager.appVersion)
                var scrollToPosition = -1
                if (viewModel.pendingScroll) {
                    // The flag is cleared before the position is computed, so no later slot or
                    // emission scrolls again for the same request.
                    viewModel.pendingScroll = false
                    val selectedYear = viewModel.yearFlow.value
                    // The reference date is the stored date key when it is non-blank and parses;
                    // otherwise it is the current time.
                    val fallbackCal = if (viewModel.dateKeyStateFlow.value.isEmptyOrBlank()) {
                        Calendar.getInstance()
                    } else {
                        CalendarDateUtils.parseCalendarOrNull(viewModel.dateKeyStateFlow.value) ?: Calendar.getInstance()
                    }
                    scrollToPosition = 0
                    // If the selected year differs from the reference date's year, the position
                    // stays 0.
                    if (selectedYear == fallbackCal.get(Calendar.YEAR)) {
                        search@ for ((_, value) in outputSorted) {
                            // Each group header takes one list position
                            scrollToPosition++
                            val list = value
                            for (i in 0 until list.size) {
                                val c = (list[i].calendar)
                                // Example: group A has two notes and group B has one, and only B's
                                // note is after the reference. The count goes A header 1, notes 2
                                // and 3, B header 4. The match at 4 then steps back 2, giving 2.
                                if (c.after(fallbackCal)) {
                                    // Step back so a few entries above the first upcoming note stay visible
                                    if (scrollToPosition >= 2) {
                                        scrollToPosition = scrollToPosition - 2
                                    } else if (scrollToPosition >= 1) {
                                        scrollToPosition = scrollToPosition - 1
                                    }
                                    break@search
                                }
                                // If no note is after the reference, the loop ends one past the
                                // last item's position.
                                scrollToPosition++
                            }
                        }
                    }
                }
                Pair(
                    outputSorted, scrollToPosition
                )
            } else {
                // The placeholder pair keeps each output index aligned with its input slot.
                Pair(null, null)
            }
        }
    )
}
