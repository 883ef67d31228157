/*
 * Returns its Int argument unchanged, so 7 gives 7.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class IdentityIntLambda : (Int) -> Int {
    override fun invoke(p1: Int): Int = p1
}
