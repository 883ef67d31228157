/*
 * Uses the query captured at construction: any non-empty query is cleared through onQueryChange,
 * otherwise onDismiss runs.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

class ClearOrDismissAction(
    private val query: String,
    private val onQueryChange: (String) -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    operator override fun invoke() {
        if (query.length > 0) {
            onQueryChange("")
        } else {
            onDismiss()
        }
    }
}
