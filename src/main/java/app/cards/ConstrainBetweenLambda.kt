/*
 * A one-argument callback that ties the scope's e to c.c, g to startGuideline.c, d to
 * endGuideline.d and f to c.d, then sets b from q.a and a from r_2.a.
 */
package app.cards

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import kotlin.jvm.internal.Lambda
import r2.f_2
import r2.g_2
import r2.q
import r2.r_2
import r2.v_2

class ConstrainBetweenLambda(
    private val startGuideline: g_2,
    private val endGuideline: g_2
) : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        with(scope) {
            yg0.j(e, c.c)
            yg0.j(g, startGuideline.c)
            cc0.e(d, endGuideline.d)
            cc0.e(f, c.d)
            b(v_2(q.a))
            a(v_2(r_2.a))
        }
    }
}
