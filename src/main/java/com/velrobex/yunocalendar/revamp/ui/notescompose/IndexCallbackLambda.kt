/*
 * On invoke, calls onClick with the page pair's Int, ignoring its String.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class IndexCallbackLambda(
    private val onClick: (Int) -> Unit,
    private val page: Pair<String, Int>,
) : () -> Unit {
    override fun invoke() {
        return onClick(page.second)
    }
}
