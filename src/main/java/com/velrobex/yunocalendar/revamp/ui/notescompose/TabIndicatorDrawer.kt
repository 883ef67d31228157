/*
 * Draws the selected-tab indicator by turning the entry at the Success state's selectedIndex into
 * a modifier and painting it in the primary colour. This needs a Success state and an index inside
 * the list.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.Composer
import com.velrobex.thailandcalendar.R
import m0.k4_2

class TabIndicatorDrawer(private val uiState: NotesUiState) : (List<k4_2>, Composer, Int) -> Unit {
    override fun invoke(p1: List<k4_2>, p2: Composer, p3: Int) {
        val indicatorModifier = al.d_2.l(p1[(uiState as NotesUiState.Success).data.selectedIndex])
        al.d_2.d.a(
            4,
            48,
            0,
            w1.b_2.a(R.color.light_primary_color, p2),
            p2,
            indicatorModifier,
        )
    }
}
