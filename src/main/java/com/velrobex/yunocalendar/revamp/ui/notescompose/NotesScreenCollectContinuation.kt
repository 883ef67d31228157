/*
 * Collects uiEvents and calls b on the given state for every event, suspending until the flow
 * ends.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import c1.q

private suspend fun NotesScreenCollectContinuation(
    notesComposeViewModel: NotesComposeViewModel,
    state: q,
) {
    notesComposeViewModel.uiEvents.collect(ResetCollector(state))
}
