/*
 * Steps zoom up one level per call, from DISABLED to LEVEL_1, LEVEL_2 and then LEVEL_3, where it
 * stays.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import kotlinx.coroutines.flow.update
import app.interactive.ZoomState

internal fun Interactive2ViewModel.zoomIn() {
    _zoomFlowRows.update {
        // This when is used as a value, so it must cover every ZoomState; a new level needs a
        // branch here.
        when (_zoomFlowRows.value) {
            ZoomState.DISABLED -> ZoomState.LEVEL_1
            ZoomState.LEVEL_1 -> ZoomState.LEVEL_2
            ZoomState.LEVEL_2 -> ZoomState.LEVEL_3
            ZoomState.LEVEL_3 -> ZoomState.LEVEL_3
        }
    }
}
