/*
 * Pairs f with constrainAs.c.d, e with refs.c and g with refs.e, then gives b and a each a v_2
 * wrapping an s_2(12f), so both get the same 12f value, built twice.
 */
package app.calendar.home2

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import r2.f_2
import r2.g_2
import r2.s_2
import r2.v_2

class ConstraintTopMargin(private val refs: g_2) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        cc0.e(constrainAs.f, constrainAs.c.d)
        yg0.j(constrainAs.e, refs.c)
        yg0.j(constrainAs.g, refs.e)
        val margin = s_2(12f)
        constrainAs.b(
            v_2(
                margin
            )
        )
        constrainAs.a(
            v_2(
                s_2(12f)
            )
        )
    }
}
