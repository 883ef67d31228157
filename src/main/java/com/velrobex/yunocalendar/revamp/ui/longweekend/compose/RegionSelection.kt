/*
 * Renders a vertical column of region buttons, one per region in list order. Each button is
 * labelled with the region's name resolved through the given Context, and tapping it passes that
 * region to the callback.
 */
package com.velrobex.yunocalendar.revamp.ui.longweekend.compose

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrobex.yunocalendar.model.Region

/**
 * The default modifier fills the available space and scrolls vertically, so a caller passing its
 * own modifier must add scrolling itself if the list can overflow.
 */
@Composable
fun RegionButtons(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .verticalScroll(rememberScrollState()),
    regions: List<Region>,
    context: Context,
    onRegionSelected: (Region) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        regions.forEach { region ->
            Button(
                onClick = { onRegionSelected(region) },
                modifier = Modifier
                    .padding(8.dp)
                    .wrapContentWidth()
            ) {
                // The text colour is fixed to white, so readability depends on the button's
                // background colour.
                Text(text = region.getName(context), color = Color.White)
            }
        }
    }
}
