package com.velrobex.yunocalendar.widget

import android.view.MotionEvent
import android.view.View
import com.otaliastudios.zoom.ZoomLayout

class FixedZoomLayout protected constructor() : ZoomLayout(null, null) {

    /**
     * Lets the parent handle the event but never intercepts it, so children keep receiving
     * touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        super.onInterceptTouchEvent(ev)
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (e: RuntimeException) {
            setMeasuredDimension(
                    View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)
            )
        }
    }
}
