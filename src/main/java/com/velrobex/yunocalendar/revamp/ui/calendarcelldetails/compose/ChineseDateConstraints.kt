/*
 * Places the title column between two refs: its end meets startRef's start and its start meets
 * endRef's end, and it spans the parent's height.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ChineseDateConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            end.linkTo(startRef.start)
            start.linkTo(endRef.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // fillToConstraints stretches the width to the gap between the two refs.
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
