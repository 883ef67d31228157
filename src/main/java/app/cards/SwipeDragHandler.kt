/*
 * Adds each horizontal drag delta to the shared offsetX state and ignores the pointer change.
 * SwipeEndCallback later reads this running total and clears it.
 */
package app.cards

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Lambda

class SwipeDragHandler(
    private val offsetX: MutableState<Float>
) : Lambda<Unit>(2), (PointerInputChange, Float) -> Unit {

    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        offsetX.value += dragAmount
    }
}
