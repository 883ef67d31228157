/*
 * Runs the fragment's collectState each time it reaches STARTED and cancels it on stop;
 * subscribeToStateFlows suspends until the fragment is destroyed.
 */
package ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class BaseDialogFragmentStateFlowsCollector(private val fragment: BaseDialogFragment<*, *>) {

    suspend fun subscribeToStateFlows() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.collectState(this)
        }
    }
}
