/*
 * Draws a button label's text in a theme-dependent color.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import e1.a0_2
import kotlin.jvm.internal.Lambda
import m0.m0_2
import m0.p5_2
import o0.i_2
import theme.Theme
import z.x1_2

internal class TextButtonLabel(private val text: String, private val flags: Int): Lambda<Unit>(3), Function3<x1_2, i_2, Int, Unit> {
    override fun invoke(
        buttonScope: x1_2,
        call: i_2,
        changed: Int
    ) {
        // The forwarded flag is flags shr 12 and 14, so flags 0x3000 gives 3 and 14 = 2. When the
        // theme check fails, the color is a0_2.e.
        if ((changed and 0b1010001) == 0b0010000 && call.j()) call.D() else {
            // The label color comes from the current theme colors when the theme check passes
            p5_2.b(text, null, if (Theme.isLightColor(call.l(m0_2.a_5), call)) call.l(m0_2.a_5).j() else a0_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, call, flags shr 12 and 14, 0, 65530, )
        }
    }

}
