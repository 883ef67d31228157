// STAND-IN for com.xiaofeng.flowlayoutmanager.FlowLayoutManager of the FlowLayoutManager library
// (github xiaofeng-han/AndroidLibs), which no served Maven repository holds: a RecyclerView
// layout manager that places items side by side and wraps to a new row when a row is full.
package com.xiaofeng.flowlayoutmanager

import androidx.recyclerview.widget.RecyclerView

class FlowLayoutManager : RecyclerView.LayoutManager() {

    private var alignment = Alignment.LEFT

    fun setAlignment(alignment: Alignment): FlowLayoutManager {
        this.alignment = alignment
        return this
    }

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val left = paddingLeft
        val right = width - paddingRight
        var x = left
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            if (x + w > right && x > left) {
                x = left
                y += rowHeight
                rowHeight = 0
            }
            val l = if (alignment == Alignment.LEFT) x else right - (x - left) - w
            layoutDecoratedWithMargins(view, l, y, l + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
