package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun tabBackgroundColor(): Color = MaterialTheme.colors.primarySurface

@Composable
fun tabContentColor(): Color = contentColorFor(tabBackgroundColor())
