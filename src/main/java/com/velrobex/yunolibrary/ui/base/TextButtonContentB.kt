/*
 * Builds button row content that shows the given string as a single Text.
 */
package com.velrobex.yunolibrary.ui.base

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun TextButtonContentB(textButton: String): @Composable RowScope.() -> Unit = {
    Text(
        text = textButton,
    )
}
