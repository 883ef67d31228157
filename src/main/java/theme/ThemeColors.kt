package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The primary colour of the current theme (top bars, tab rows). */
@Composable
fun primaryColor(): Color = MaterialTheme.colorScheme.primary

/** The colour drawn on the primary colour (top bar titles and icons). */
@Composable
fun onPrimaryColor(): Color = MaterialTheme.colorScheme.onPrimary
