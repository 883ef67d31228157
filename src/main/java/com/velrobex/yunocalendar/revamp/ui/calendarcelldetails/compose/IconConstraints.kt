/*
 * Pins a fixed 48dp-wide, content-high slot to the parent's top start; the dialog's title bar uses
 * it as the slot the title's start edge attaches to.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object IconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            width = Dimension.value(48.dp)
            height = Dimension.wrapContent
        }
    }
}
