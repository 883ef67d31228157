package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Resting elevation of the app's cards. */
@Composable
fun defaultCardElevation(): Dp = 2.dp
