/*
 * Returns a lambda that reads zoomLevel.value on each call, so callers always get the latest zoom.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.runtime.MutableState

fun zoomLevelProvider(zoomLevel: MutableState<Float>): () -> Float {
    val zoomProvider: () -> Float = {
        zoomLevel.value
    }
    return zoomProvider
}
