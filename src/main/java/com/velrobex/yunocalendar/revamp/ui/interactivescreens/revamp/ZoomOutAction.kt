/*
 * Zooming out goes straight back to DISABLED from any level, not one step down.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import kotlinx.coroutines.flow.update
import app.interactive.ZoomState

internal fun Interactive2ViewModel.zoomOut() {
    _zoomFlowRows.update { ZoomState.DISABLED }
}
