package common

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.velrobex.yunocalendar.uiutil.compose.SwipeDirection

/**
 * Reports a horizontal swipe once the finger lifts, when it travelled at least 48dp sideways; a
 * shorter drag reports nothing.
 */
fun Modifier.detectSwipe(onSwipe: (SwipeDirection) -> Unit): Modifier = pointerInput(onSwipe) {
    var travelled = 0f
    detectHorizontalDragGestures(
        onDragStart = { travelled = 0f },
        onDragEnd = {
            if (travelled <= -48.dp.toPx()) {
                onSwipe(SwipeDirection.Left)
            } else if (travelled >= 48.dp.toPx()) {
                onSwipe(SwipeDirection.Right)
            }
        },
    ) { _, dragAmount -> travelled += dragAmount }
}
