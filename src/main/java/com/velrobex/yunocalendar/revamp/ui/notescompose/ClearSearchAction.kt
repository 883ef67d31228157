package com.velrobex.yunocalendar.revamp.ui.notescompose

/**
 * query is captured at construction, so an old instance tests a stale value.
 */
class ClearSearchAction(
    private val query: String,
    private val onQueryChanged: (String) -> Unit,
    private val onCleared: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Clears a non-empty query first; an empty query leaves search instead
        if (query.length > 0) onQueryChanged.invoke("")
        else onCleared.invoke()
    }
}
