/*
 * Same identity mapping as IdentityIntLambda: each Int comes back unchanged.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

class IdentityIntLambdaAlt : (Int) -> Int {
    override fun invoke(p1: Int): Int = p1
}
