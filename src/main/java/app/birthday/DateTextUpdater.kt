/*
 * Text-change callback that stores each new string in textState, replacing the previous value.
 */
package app.birthday

import androidx.compose.runtime.MutableState

class DateTextUpdater(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(new: String) {
        textState.value = new
    }
}
