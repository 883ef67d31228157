package calendar.cell

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A font size range of [min] and [max], the in-between values can be adjusted with the [step].
 */
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = defaultStep
) {
    /**
     * Both checks throw IllegalArgumentException on construction, so every instance has min
     * strictly below max and a positive step.
     */
    init {
        require(min < max) { "min should be less than max, $this" }
        require(step.value > 0f) { "step should be greater than 0, $this" }
    }

    companion object {
        private val defaultStep = 1.sp
    }
}
