/*
 * Pairs the stored showNotes flag with at most eight notes that have not passed, in the list's
 * original order.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

class UpcomingNotesFilter(
    private val showNotes: Boolean?
) {
    suspend operator fun invoke(
        notesList: List<CalendarNotes2>
    ): Pair<@kotlin.jvm.JvmSuppressWildcards Boolean?, @kotlin.jvm.JvmSuppressWildcards List<CalendarNotes2>> {
        return Pair(
            showNotes,
            notesList.filter { !it.hasPassed() }.take(8)
        )
    }
}
