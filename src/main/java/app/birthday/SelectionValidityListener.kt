/*
 * On each focus change, sets the shared hint flag true only for an unfocused field with a hint and
 * empty text.
 */
package app.birthday

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class SelectionValidityListener(
    val hint: String,
    val text: String,
    val valid: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        valid.value = !focusState.isFocused
                && hint.isNotEmpty()
                && text.isEmpty()
    }
}
