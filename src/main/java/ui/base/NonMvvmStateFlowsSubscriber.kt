/*
 * Calls the activity's fetchItems with a fresh scope each time the activity reaches STARTED and
 * cancels that scope when it drops below; invoke suspends until the activity is destroyed.
 */
package ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velrobex.yunolibrary.ui.base.BaseNonMvvmActivity

internal class NonMvvmStateFlowsSubscriber(
    private val activity: BaseNonMvvmActivity
) {

    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.fetchItems(this)
        }
    }

}
