/*
 * Runs the Compose activity's loadItems in a scope that starts at each STARTED state and is
 * cancelled on stop; subscribeToStateFlows suspends until the activity is destroyed.
 */
package ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

class BaseComposeActivityStateFlowsCollector(private val activity: BaseComposeActivity<*>) {

    suspend fun subscribeToStateFlows() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.loadItems(this)
        }
    }
}
