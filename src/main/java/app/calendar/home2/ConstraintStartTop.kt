/*
 * Has the same shape as ConstraintEndTop, except that e pairs with constrainAs.c.c rather than a
 * reference, and f pairs with refs.b, the only value taken from refs.
 */
package app.calendar.home2

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import r2.f_2
import r2.g_2
import r2.q
import r2.t_2
import r2.v_2

class ConstraintStartTop(private val refs: g_2) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        yg0.j(constrainAs.e, constrainAs.c.c)
        cc0.e(constrainAs.d, constrainAs.c.b)
        cc0.e(constrainAs.f, refs.b)
        constrainAs.b(v_2(q.a))
        constrainAs.a(v_2(t_2.a))
    }
}
