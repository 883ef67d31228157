/*
 * Only when isVisible is true, this calls b() on the c1.q controller, awaits mz.i_2.c(), then
 * shows the keyboard controller. When the controller is null, that last step is skipped.
 */
package app.notes3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

class DelayedShowCoroutine(
    private val isVisible: MutableState<Boolean>,
    private val dialogController: c1.q,
    private val dialogHost: SoftwareKeyboardController?,
) {
    suspend operator fun invoke() {
        if (isVisible.value) {
            dialogController.b()
            // Suspends before showing so the previous call takes effect first
            mz.i_2.c()
            dialogHost?.show()
        }
    }
}
