/*
 * Draws the navigation state's icon with a null content description, so accessibility services
 * announce nothing for it.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import navigation.NavigationState

class SimpleMainContent(val uiState: NavigationState) {
    @Composable
    operator fun invoke() {
        Icon(uiState.icon, null)
    }
}
