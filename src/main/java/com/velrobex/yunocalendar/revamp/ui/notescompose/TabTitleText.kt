/*
 * Renders the page pair's String as the tab title and passes default values for every other text
 * option. It skips when Compose reports no change.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import androidx.compose.runtime.Composer
import m0.p5_2

class TabTitleText(private val page: Pair<String, Int>) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // This skips only when the low p2 bits equal 2 and the composer is already skipping.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            p5_2.b(
                page.first,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                null,
                p1,
                0,
                0,
                65534,
            )
        }
    }
}
