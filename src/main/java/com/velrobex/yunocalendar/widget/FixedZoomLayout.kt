/*
 * Extends ZoomLayout so it never takes touch events away from its children. If the parent's
 * measuring throws, it falls back to the raw measure-spec sizes.
 */
package com.velrobex.yunocalendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.otaliastudios.zoom.ZoomLayout

class FixedZoomLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ZoomLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // super still sees each event, but returning false leaves the event stream with the
        // children.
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
