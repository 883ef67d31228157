/*
 * Draws one moon phase row: an icon picked from the phase name, followed by the detail text, both
 * centred vertically across the full width.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Brightness1
import androidx.compose.material.icons.filled.Brightness2
import androidx.compose.material.icons.filled.Brightness3
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.NightsStay

class MoonPhaseLabelContent(private val phaseName: String, private val detailText: String) {

    @Composable
    fun Content() {
        // Only the four exact names listed get their own icon; any other name, including a
        // different casing, falls back to the night icon.
        var icon = when(phaseName){
            "MoonFull" -> Icons.Filled.Brightness1
            "MoonNew" -> Icons.Filled.Circle
            "MoonThirdQuarter" -> Icons.Filled.Brightness3
            "MoonFirstQuarter" -> Icons.Filled.Brightness2
            else -> Icons.Filled.NightsStay
        }
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription ="",
                modifier = Modifier.size(18.dp),
                tint = if(phaseName == "MoonNew")Color(0xFF555555) else Color(0xFFFBC02D)
            )
            Text(
                text = "  $detailText",
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}
