package com.velrobex.yunocalendar.uiutil.compose

/** Which way a finished horizontal swipe went: Left moves the finger leftwards (to the next page). */
enum class SwipeDirection {
    Left,
    Right,
}
