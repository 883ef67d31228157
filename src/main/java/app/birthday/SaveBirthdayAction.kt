/*
 * Save callback that reads textState when clicked, not when built, and passes it with the captured
 * calendar to onSave.
 */
package app.birthday

import java.util.Calendar
import androidx.compose.runtime.MutableState

class SaveBirthdayAction(private val onSave: (String, Calendar) -> Unit, private val calendar: Calendar, private val textState: MutableState<String>) : () -> Unit {
    override fun invoke() = onSave(textState.value, calendar)
}
