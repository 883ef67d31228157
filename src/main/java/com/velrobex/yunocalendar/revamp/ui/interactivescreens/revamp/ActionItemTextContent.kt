/*
 * A composable that shows an action item's display text in upper case and is called like a
 * function.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens.revamp

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.velrobex.yunocalendar.model.MainScreenActionItem

class ActionItemTextContent(
    private val item: MainScreenActionItem
) {
    @Composable
    operator fun invoke() {
        Text(text = item.displayText.uppercase())
    }
}
