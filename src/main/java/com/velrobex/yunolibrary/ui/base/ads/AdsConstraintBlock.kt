/*
 * A stateless block that, when invoked, makes four fixed calls on the given f_2 receiver using
 * only the receiver's own fields, with no outside anchor.
 */
package com.velrobex.yunolibrary.ui.base.ads

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import r2.f_2
import r2.t_2
import r2.v_2

object AdsConstraintBlock : Function1<f_2, Unit> {
    override fun invoke(constraints: f_2) {
        constraints.apply {
            yg0.j(g, c.e)
            cc0.e(d, c.b)
            cc0.e(f, c.d)
            a(v_2(t_2.a))
        }
    }
}
