package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/**
 * The app's material shapes (small and medium corners 4 dp, large square), built once when the companion initializes.
 */
class Defaults {
    companion object {
        val ContentPadding = Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(0.dp))
    }
}
