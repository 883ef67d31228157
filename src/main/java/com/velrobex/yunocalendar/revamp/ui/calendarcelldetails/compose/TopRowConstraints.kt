/*
 * Pins a content-sized element to the parent's end and centres it between top and bottom.
 * preferredWrapContent lets its height shrink if the bar is shorter than the content.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopRowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            height = Dimension.preferredWrapContent
        }
    }
}
