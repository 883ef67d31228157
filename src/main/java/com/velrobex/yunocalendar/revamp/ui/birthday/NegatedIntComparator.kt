/*
 * Negates a Number's int value, so 5 gives -5; a non-Number argument throws ClassCastException.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

object NegatedIntComparator : (Any) -> Int {
    operator override fun invoke(obj: Any): Int = -(obj as Number).toInt()
}
