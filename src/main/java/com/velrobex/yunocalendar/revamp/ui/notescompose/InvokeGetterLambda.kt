/*
 * Each invoke calls k on the held state and returns that result untyped.
 */
package com.velrobex.yunocalendar.revamp.ui.notescompose

import c0.r_2

class InvokeGetterLambda(private val state: r_2) : () -> Any? {
    override fun invoke(): Any? = state.k()
}
