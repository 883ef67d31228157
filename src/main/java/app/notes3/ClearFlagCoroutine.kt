/*
 * Sets the shared Boolean state to false each time it runs.
 */
package app.notes3

import androidx.compose.runtime.MutableState

class ClearFlagCoroutine(
    private val flag: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        flag.value = false
    }
}
