/*
 * Returns the negated Int, so 5 gives -5, while Int.MIN_VALUE overflows to itself.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class NegatedIntLambda : (Int) -> Int {
    override fun invoke(p1: Int): Int = -p1
}
