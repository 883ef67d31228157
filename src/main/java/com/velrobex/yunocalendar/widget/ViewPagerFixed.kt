package com.velrobex.yunocalendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The interactive screen's pager. While [isSwipeLocked] the user cannot swipe between pages (the
 * screen locks it until its pages are built). A pointer-index error from a multi-touch gesture is
 * dropped instead of crashing the screen.
 */
class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var isSwipeLocked = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeLocked) return false
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeLocked) return false
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
