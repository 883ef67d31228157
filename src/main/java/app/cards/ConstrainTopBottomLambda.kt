/*
 * A single shared callback that ties the scope's g to c.e and f to c.d, then sets b from t_2.a and
 * a from r_2.a.
 */
package app.cards

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import kotlin.jvm.internal.Lambda
import r2.f_2
import r2.r_2
import r2.t_2
import r2.v_2

object ConstrainTopBottomLambda : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        with(scope) {
            yg0.j(g, c.e)
            cc0.e(f, c.d)
            b(v_2(t_2.a))
            a(v_2(r_2.a))
        }
    }
}
