/*
 * Maps a Number to its negated int value, so 7 gives -7; other arguments fail the cast.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

object NegatedIntSorter : (Any) -> Int {
    operator override fun invoke(obj: Any): Int = -(obj as Number).toInt()
}
