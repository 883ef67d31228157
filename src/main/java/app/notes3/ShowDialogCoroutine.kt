/*
 * Suspending helper that sets the visibility state to true without suspending.
 */
package app.notes3

import androidx.compose.runtime.MutableState

suspend fun ShowDialogCoroutine(visibleState: MutableState<Boolean>) {
    visibleState.value = true
}
