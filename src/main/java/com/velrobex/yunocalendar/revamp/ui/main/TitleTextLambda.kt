/*
 * Composable lambda that draws a tab item's title after resolving it through the composer and
 * uppercasing it.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import m0.p5_2
import o0.i_2
import strings.resolve
import tabs.TabItem

internal class TitleTextLambda(private val item: TabItem): Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(
        call: i_2,
        changed: Int
    ) {
        if ((changed and 0b1011) == 0b0010 && call.j()) call.D() else {
            // uppercase() uses the invariant locale, so a title that resolves to "Years" is drawn
            // as "YEARS".
            p5_2.b(item.title.resolve(call).uppercase(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, call, 0, 0, 65534, )
        }
    }

}
