/*
 * Builds a RowScope content lambda, such as a Material Button's content slot takes, that shows the
 * resolved UiText centred.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.ui.home.UiText

fun ButtonTextContent(
    text: UiText,
): @Composable RowScope.() -> Unit = {
    Text(
        text = text.asString(),
        textAlign = TextAlign.Center,
    )
}
