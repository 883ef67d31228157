/*
 * Same negation as NegatedIntLambda, so -3 gives 3.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class NegatedIntLambdaAlt : (Int) -> Int {
    override fun invoke(p1: Int): Int = -p1
}
