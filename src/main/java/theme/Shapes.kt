package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shapes of the calendar month grid. */
object CalendarShapes {
    val cell = RoundedCornerShape(4.dp)
    val small = RoundedCornerShape(4.dp)
}

/** Shapes of the app's cards. */
object AppShapes {
    val small = RoundedCornerShape(8.dp)
}
