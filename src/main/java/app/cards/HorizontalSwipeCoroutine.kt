/*
 * Runs Compose horizontal drag detection. SwipeDragHandler adds each drag delta to offsetX, and
 * when the drag ends SwipeEndCallback compares that total with threshold and resets it.
 */
package app.cards

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectHorizontalSwipe(
    onSwipe: (ButtonStyle) -> Unit,
    offsetX: MutableState<Float>,
    threshold: MutableState<Int>
) {
    detectHorizontalDragGestures(
        onDragEnd = SwipeEndCallback(onSwipe, offsetX, threshold),
        onHorizontalDrag = SwipeDragHandler(offsetX)
    )
}
