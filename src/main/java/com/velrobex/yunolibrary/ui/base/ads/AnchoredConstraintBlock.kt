/*
 * Same shape as AdsConstraintBlock, but it first links e to c.c and ties g to the supplied
 * anchor's c instead of c.e. It ends with a(v_2(q.a)).
 */
package com.velrobex.yunolibrary.ui.base.ads

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import r2.f_2
import r2.g_2
import r2.q
import r2.v_2

class AnchoredConstraintBlock(
    private val anchor: g_2,
) : Function1<f_2, Unit> {
    override fun invoke(constraints: f_2) {
        constraints.apply {
            yg0.j(e, c.c)
            yg0.j(g, anchor.c)
            cc0.e(d, c.b)
            cc0.e(f, c.d)
            a(v_2(q.a))
        }
    }
}
