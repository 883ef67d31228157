/*
 * When a drag ends, turns the summed horizontal offset into a swipe result, reports it, and clears
 * the offset.
 */
package app.cards

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

class SwipeEndCallback(
    private val onSwipe: (ButtonStyle) -> Unit,
    private val offsetX: MutableState<Float>,
    private val threshold: MutableState<Int>
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // Left past the threshold gives Primary and right gives Secondary. With threshold 90, an
        // offset of -120 gives Primary and an offset of 60 gives nothing.
        val swipeDirection = when {
            offsetX.value < 0 && abs(offsetX.value) > threshold.value -> ButtonStyle.Primary
            offsetX.value > 0 && abs(offsetX.value) > threshold.value -> ButtonStyle.Secondary
            else -> null
        }
        swipeDirection?.let(onSwipe)
        // The reset runs even when no swipe fires, so each gesture starts from zero.
        offsetX.value = 0f
    }
}
