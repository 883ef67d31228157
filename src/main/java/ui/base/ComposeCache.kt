/*
 * Keeps two composable lambdas as properties of a singleton, so each is built once when
 * ComposeCache is first used. cardContent opens two nested groups. The first is built from
 * columnPolicy and paddedModifier and passes the result for R.string.loading to p5_2.b. The second
 * is built from rowPolicy and holds a call given a 36f modifier, followed by the result for
 * R.string.please_wait. previewContent places cardContent inside one further call with a 16f
 * modifier. Both lambdas begin with a bitmask test on changed that can skip all of this.
 */
package ui.base

import androidx.compose.ui.platform.r1_2
import m0.p5_2
import m0.v5_2
import m0.w5_2
import m0.x2_2
import r1.c0_2
import z.c2_2
import z.v1_2

object ComposeCache {
    val cardContent = v0.b_2.c({ cardScope: z.u_2, composer: o0.i_2, changed: Int ->
        if ((changed and 0x51 xor 0x10) == 0 && composer.j()) {
            composer.D()
        } else {
            val modifierCompanion = z0.f_2.a_2.a
            val base = c2_2.r(c2_2.h(modifierCompanion))
            val paddedModifier = androidx.activity.s_2.D(base, 32f, 16f)
            composer.v(-483455358)
            val columnPolicy: c0_2 = z.s_2.a(z.e_2.c, z0.a_2.a_3.l, composer)
            composer.v(-1323940314)
            // The density, layout direction and view configuration locals are kept in vals so the
            // second group can read the same three locals again.
            val densityLocal = r1_2.e_4
            val density = composer.l(densityLocal)
            val densityValue = density as o2.d_2
            val layoutDirectionLocal = r1_2.k_3
            val layoutDirection = composer.l(layoutDirectionLocal)
            val layoutDirectionValue = layoutDirection as o2.m_2
            val viewConfigurationLocal = r1_2.p_3
            val configuration = composer.l(viewConfigurationLocal)
            val configurationValue = configuration as androidx.compose.ui.platform.l3_2
            val constructor = t1.g_2.a_2.b_4
            val materialized = r1.r_2.b(paddedModifier)
            // The same check on composer.k() runs before composer.B() in each of the two groups.
            if (!(composer.k() is o0.d_2)) androidx.activity.s_2.v()
            composer.B()
            // composer.f() decides between passing the shared constructor to composer.g and
            // calling composer.o; the second group repeats this choice with the same constructor.
            if (composer.f()) {
                composer.g(constructor)
            } else {
                composer.o()
            }
            composer.C()
            // Measure policy, density and layout direction are each paired with their setter
            // through gi.b_2.f, while the view configuration setter goes to a separate call
            // together with materialized.
            val setMeasurePolicy = t1.g_2.a_2.e_4
            gi.b_2.f(composer, columnPolicy, setMeasurePolicy)
            val setDensity = t1.g_2.a_2.d_4
            gi.b_2.f(composer, densityValue, setDensity)
            val setLayoutDirection = t1.g_2.a_2.f_4
            gi.b_2.f(composer, layoutDirectionValue, setLayoutDirection)
            val setViewConfiguration = t1.g_2.a_2.g
            androidx.fragment.app.m_2.e(
                0,
                materialized,
                androidx.recyclerview.widget.b_2.b(composer, configurationValue, setViewConfiguration, composer),
                composer,
                2058660585,
                -1163856341
            )
            val text = hd.a_2.F(com.velrobex.thailandcalendar.R.string.loading, composer)
            val composerCompanion = o0.h0_2.a_5
            val localTextStyle = w5_2.a_5
            val textStyles = composer.l(localTextStyle)
            val typography = textStyles as v5_2
            // Unlike the please-wait call, this text call passes null in the modifier position and
            // uses typography.n instead of typography2.o.
            p5_2.b(
                text,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                typography.n,
                composer,
                0,
                0,
                32766
            )
            val rowModifier = androidx.activity.s_2.G(c2_2.r(c2_2.h(modifierCompanion)), 0.0f, 16f, 0.0f, 0.0f, 13)
            val alignment = z0.a_2.a_3.j
            composer.v(693286680)
            val rowPolicy: c0_2 = v1_2.a(z.e_2.a, alignment, composer)
            composer.v(-1323940314)
            val density2 = composer.l(densityLocal)
            val densityValue2 = density2 as o2.d_2
            val layoutDirection2 = composer.l(layoutDirectionLocal)
            val layoutDirectionValue2 = layoutDirection2 as o2.m_2
            val configuration2 = composer.l(viewConfigurationLocal)
            val configurationValue2 = configuration2 as androidx.compose.ui.platform.l3_2
            val materialized2 = r1.r_2.b(rowModifier)
            if (!(composer.k() is o0.d_2)) androidx.activity.s_2.v()
            composer.B()
            if (composer.f()) {
                composer.g(constructor)
            } else {
                composer.o()
            }
            // The second group passes all four value and setter pairs to a single b_2.c call
            // instead of pairing them one by one.
            androidx.fragment.app.m_2.e(
                0,
                materialized2,
                androidx.recyclerview.widget.b_2.c(
                    composer,
                    composer,
                    rowPolicy,
                    setMeasurePolicy,
                    composer,
                    densityValue2,
                    setDensity,
                    composer,
                    layoutDirectionValue2,
                    setLayoutDirection,
                    composer,
                    configurationValue2,
                    setViewConfiguration,
                    composer
                ),
                composer,
                2058660585,
                -678309503
            )
            x2_2.a(0.0f, 6, 6, 0L, composer, c2_2.m(modifierCompanion, 36f))
            val waitText = hd.a_2.F(com.velrobex.thailandcalendar.R.string.please_wait, composer)
            val modifier = androidx.activity.s_2.G(modifierCompanion, 16f, 0.0f, 0.0f, 0.0f, 14)
            val textStyles2 = composer.l(localTextStyle)
            val typography2 = textStyles2 as v5_2
            p5_2.b(
                waitText,
                modifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                typography2.o,
                composer,
                48,
                0,
                32764
            )
            // Eight composer.I() and two composer.r() calls follow the second text call in this
            // fixed order before the lambda returns.
            composer.I()
            composer.I()
            composer.r()
            composer.I()
            composer.I()
            composer.I()
            composer.I()
            composer.r()
            composer.I()
            composer.I()
        }
        Unit
    }, false, -985536388)

    val previewContent = v0.b_2.c({ composer: o0.i_2, changed: Int ->
        if ((changed and 0xb xor 2) == 0 && composer.j()) {
            composer.D()
        } else {
            // cardContent is read inside the lambda, so it is read when this lambda runs, by which
            // time the object has initialized both properties.
            m0.h0_2.b(
                c2_2.r(c2_2.h(androidx.activity.s_2.E(z0.f_2.a_2.a, 16f, 0.0f, 2))),
                null, null, null, null, ComposeCache.cardContent, composer, 196614, 30
            )
        }
        Unit
    }, false, -985536059)
}
