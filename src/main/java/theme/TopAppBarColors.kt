package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The settings screens' top bar colour: the theme's primary colour. */
@Composable
fun topAppBarContainerColor(): Color = MaterialTheme.colorScheme.primary
