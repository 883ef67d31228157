/*
 * Holds the year, data version, fragment and month-grouped notes, and when invoked as a composable
 * renders them through NotesListComposable inside AppThemeWithStatusBar, passing each value on
 * unchanged, with listState handed over as the fragment.
 */
package app.notes2

import androidx.compose.runtime.Composable
import app.ui.theme.AppThemeWithStatusBar
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Notes list content wrapped in the app theme.
 */
class NotesScreenContent(
    private val year: Int,
    private val dataVersion: Long,
    private val listState: NotesFragment,
    private val notesByMonth: LinkedHashMap<String, ArrayList<CalendarNotes2>>
) {

    @Composable
    operator fun invoke() {
        AppThemeWithStatusBar {
            NotesListComposable(
                year = year,
                dataVersion = dataVersion,
                fragment = listState,
                notesByMonth = notesByMonth
            ).Content()
        }
    }
}
