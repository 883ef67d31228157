/*
 * Holds a start and end Offset as a value-compared pair of points.
 */
package app.cards

import androidx.compose.ui.geometry.Offset

data class GradientOffset(
    val start: Offset,
    val end: Offset,
)
