/*
 * Composable lambda that draws a tab item's icon by passing content.icon to e1_2.b.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import kotlin.jvm.internal.Lambda
import m0.e1_2
import o0.i_2
import tabs.TabItem

internal class TitleContentLambda(private val content: TabItem): Lambda<Unit>(2), Function2<i_2, Int, Unit> {
    override fun invoke(
        call: i_2,
        changed: Int
    ) {
        // Skips drawing when nothing changed since the last composition
        if ((changed and 0b1011) == 0b0010 && call.j()) call.D() else {
            // The icon is the only value taken from the tab item; the other arguments are fixed.
            e1_2.b(content.icon, null, null, 0L, call, 48, 12, )
        }
    }

}
