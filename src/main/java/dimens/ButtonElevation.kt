package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Resting elevation of the app's raised buttons. */
@Composable
fun defaultButtonElevation(): Dp = 2.dp
