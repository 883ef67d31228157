package app.cards

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration

fun Modifier.horizontalSwipe(onSwipe: (ButtonStyle) -> Unit): Modifier = composed {
    // Remembered across recompositions. SwipeEndCallback zeroes it after every drag.
    val offsetX = remember { mutableStateOf(0f) }
    // Read once by remember. For example, screenWidthDp 360 gives a threshold of 90.
    val configuration = LocalConfiguration.current
    // A swipe counts once it travels more than a quarter of the screen width
    val screenWidth = remember { mutableStateOf(configuration.screenWidthDp / 4) }

    val currentOnSwipe = rememberUpdatedState(onSwipe)

    // Keyed on Unit; the swipe callback is read through updated state on each call.
    pointerInput(Unit) {
        detectHorizontalSwipe({ currentOnSwipe.value(it) }, offsetX, screenWidth)
    }
}
