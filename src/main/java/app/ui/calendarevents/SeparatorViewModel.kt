/*
 * Holds a separator title as an observable field for data binding.
 */
package app.ui.calendarevents

import androidx.databinding.ObservableField

class SeparatorViewModel(title: String) {
    val title: ObservableField<String> = ObservableField(title)
}
