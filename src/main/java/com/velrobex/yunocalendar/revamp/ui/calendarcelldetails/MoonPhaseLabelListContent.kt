/*
 * Renders a themed moon phase row from a label list whose first entry is the phase name and whose
 * second is the detail text; a shorter list throws.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

class MoonPhaseLabelListContent(private val labels: List<String>) {

    @Composable
    fun Content() {
        val phaseName = labels[0]
        val detailText = labels[1]
        AppTheme {
            MoonPhaseLabelContent(phaseName, detailText).Content()
        }
    }
}
