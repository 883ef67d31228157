package com.google.android.gms.internal.ads

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cake
import androidx.compose.ui.graphics.vector.ImageVector

/** The birthday dialog's header icon: a cake. */
fun dialogHeaderIcon(): ImageVector = Icons.Filled.Cake
