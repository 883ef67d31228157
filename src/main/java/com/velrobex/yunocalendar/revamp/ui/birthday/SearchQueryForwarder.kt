/*
 * Passes each query string unchanged to onQueryChange.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

class SearchQueryForwarder(
    private val onQueryChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(query: String) {
        onQueryChange(query)
    }
}
