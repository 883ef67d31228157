/*
 * Suspending helper that sets the visibility state to false without suspending.
 */
package app.notes3

import androidx.compose.runtime.MutableState

suspend fun HideDialogCoroutine(visibleState: MutableState<Boolean>) {
    visibleState.value = false
}
