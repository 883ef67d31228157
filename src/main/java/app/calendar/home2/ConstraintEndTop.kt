/*
 * Works like ConstraintBarrierTop but also pairs constrainAs.d with constrainAs.c.b, and gives b a
 * v_2 of q.a while a still gets t_2.a.
 */
package app.calendar.home2

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import r2.f_2
import r2.g_2
import r2.q
import r2.t_2
import r2.v_2

class ConstraintEndTop(private val refs: g_2) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        yg0.j(constrainAs.e, refs.e)
        cc0.e(constrainAs.d, constrainAs.c.b)
        cc0.e(constrainAs.f, constrainAs.c.d)
        constrainAs.b(v_2(q.a))
        constrainAs.a(v_2(t_2.a))
    }
}
