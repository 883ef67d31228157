package com.velrobex.yunocalendar.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose smooth scroll puts the target row at the top, [topOffset] pixels below it
 * (below a sticky header).
 */
class SnapTopLinearLayoutManager(context: Context? = null) : LinearLayoutManager(context) {

    var topOffset = 0

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                boxStart + topOffset - viewStart
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
