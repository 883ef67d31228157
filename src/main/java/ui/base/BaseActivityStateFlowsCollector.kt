/*
 * Runs the activity's fetchItems each time it reaches STARTED and cancels it on stop;
 * subscribeToStateFlows suspends until the activity is destroyed.
 */
package ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.velrobex.yunolibrary.ui.base.BaseActivity

class BaseActivityStateFlowsCollector(private val activity: BaseActivity<*, *>) {

    suspend fun subscribeToStateFlows() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.fetchItems(this)
        }
    }
}
