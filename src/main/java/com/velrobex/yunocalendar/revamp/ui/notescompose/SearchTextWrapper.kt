/*
 * Forwards each String unchanged to the wrapped callback.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class SearchTextWrapper(
    private val callback: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        return callback(it)
    }
}
