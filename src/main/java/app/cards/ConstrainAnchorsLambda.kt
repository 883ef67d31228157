/*
 * A one-argument callback that, for an f_2 scope, links e to c.c and g to c.e through yg0.j and d
 * to c.b through cc0.e, then gives b and then a each a v_2 of s_2.
 */
package app.cards

import com.google.android.gms.internal.ads.cc0
import com.google.android.gms.internal.ads.yg0
import kotlin.jvm.internal.Lambda
import r2.f_2
import r2.s_2
import r2.v_2

class ConstrainAnchorsLambda(
    private val name: String?,
    private val startAnchor: h1.c_2?,
    private val endAnchor: i1.c_2?,
    private val margin: Float
) : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(scope: f_2) {
        with(scope) {
            yg0.j(e, c.c)
            yg0.j(g, c.e)
            cc0.e(d, c.b)

            // Zero is used only when name is null or blank and both anchors are null. For example,
            // a blank name with no anchors gives s_2(0f), while any anchor given gives
            // s_2(margin).
            val resolvedStart = if (name.isNullOrBlank() && startAnchor == null && endAnchor == null)
                v_2(s_2(0f)) else v_2(s_2(margin))
            b(resolvedStart)

            // This repeats the start test, so both ends always get the same size.
            val resolvedEnd = if (name.isNullOrBlank() && startAnchor == null && endAnchor == null)
                v_2(s_2(0f)) else v_2(s_2(margin))
            a(resolvedEnd)
        }
    }
}
