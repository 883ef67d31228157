package notesnav

import app.ui.base.BaseAdsComposeView
import java.time.LocalDate
import java.util.Locale

/** The notes screen as its view model reaches it. */
interface NotesComposeNavigator : BaseAdsComposeView {
    /** Shows a date picker limited to minDate..maxDate, opening on selectedDate. */
    fun showDatePicker(
        locale: Locale,
        firstDayOfWeek: Int,
        selectedDate: LocalDate,
        minDate: LocalDate,
        maxDate: LocalDate,
        onDateSelected: (LocalDate) -> Unit
    )
}
