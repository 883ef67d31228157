/*
 * Keyboard action for the birthday date field. It moves focus down, then reports the captured
 * calendar only when the text state holds non-blank text.
 */
package app.birthday

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.text.KeyboardActionScope
import java.util.Calendar
import androidx.compose.runtime.MutableState

class BirthdayDateSubmitAction(private val state: FocusManager, private val onDateSelected: (Calendar) -> Unit, private val calendar: Calendar, private val textState: MutableState<String>) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Focus moves even when the text is blank; only the callback is gated.
        state.moveFocus(FocusDirection.Down)
        if (textState.value.isNotBlank()) {
            onDateSelected(calendar)
        }
    }
}
