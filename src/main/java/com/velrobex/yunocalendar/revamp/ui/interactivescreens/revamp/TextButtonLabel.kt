/*
 * A composable button label that takes the button's RowScope and draws the given text in the
 * theme's secondary text color.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

class TextButtonLabel(
    private val text: String
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = text,
            color = AppTheme.getSecondaryTextColor()
        )
    }
}
