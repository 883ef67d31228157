/*
 * Passes the tapped CalendarNotes2 to the navigator's onNoteClicked; when the view model has no
 * navigator, the tap is dropped.
 */
package app.main.actions

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.main.Main2ViewModel

internal class CalendarNotesCallback(
    private val viewModel: Main2ViewModel,
) : (CalendarNotes2) -> Unit {
    override fun invoke(calendarNotes2: CalendarNotes2) {
        viewModel.navigator?.onNoteClicked(calendarNotes2)
    }
}
