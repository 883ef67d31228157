/*
 * Forwards every text change and every submitted query to an Rx emitter. Returning false leaves
 * SearchView's default handling of each event in place.
 */
package com.velrobex.yunocalendar.revamp.ui.notes

import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.core.ObservableEmitter

internal class SearchQueryListener(private val emitter: ObservableEmitter<String>) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        emitter.onNext(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        emitter.onNext(query)
        return false
    }
}
