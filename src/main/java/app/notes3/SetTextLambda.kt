/*
 * Text-change callback that writes each new string into the held state.
 */
package app.notes3

import androidx.compose.runtime.MutableState

class SetTextLambda(
    private val textState: MutableState<String>,
): (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = text
    }
}
