package app.ui.theme

import com.velrobex.thailandcalendar.R
import e1.a0_2
import m0.l0_2
import m0.m0_2
import o0.i_2

object AppColors {

    /**
     * The same value fills the seventh slot of lightColors.
     */
    val defaultColor: Long = a0_2.e

    fun lightColors(composer: i_2): l0_2 {
        composer.v(-2005693285)
        val lightPrimary = w1.b_2.a(R.color.light_primary_color, composer)
        val primaryDark = w1.b_2.a(com.huawei.hms.ads.fat.R.color.colorPrimaryDark, composer)
        val accent = w1.b_2.a(com.huawei.hms.ads.fat.R.color.colorAccent, composer)
        val background = w1.b_2.a(R.color.background, composer)
        val textPrimary = w1.b_2.a(R.color.text_primary, composer)
        // Reads the same resource as textPrimary, so both slots get one colour.
        val surfaceText = w1.b_2.a(R.color.text_primary, composer)
        // Arguments are positional, so reordering them changes which role each colour fills.
        // lightPrimary fills both the first and the twentieth slot.
        val colors = l0_2(
            lightPrimary,
            a0_2.b,
            n0.c_2.n_2,
            n0.c_2.g,
            primaryDark,
            accent,
            a0_2.e,
            n0.c_2.p,
            n0.c_2.h,
            n0.c_2.s,
            n0.c_2.j,
            n0.c_2.t,
            n0.c_2.k,
            background,
            textPrimary,
            n0.c_2.q,
            surfaceText,
            n0.c_2.r,
            n0.c_2.i,
            lightPrimary,
            n0.c_2.d,
            n0.c_2.c,
            n0.c_2.a,
            n0.c_2.e,
            n0.c_2.b,
            n0.c_2.f,
            n0.c_2.l,
            n0.c_2.m,
            n0.c_2.o
        )
        composer.I()
        return colors
    }

    fun darkColors(composer: i_2): l0_2 {
        composer.v(103279319)
        // Six resource colours, with text_primary passed twice; the final number is passed
        // unchanged.
        val colors = m0_2.d(
            w1.b_2.a(com.huawei.hms.ads.fat.R.color.colorPrimary, composer),
            w1.b_2.a(R.color.light_primary_color, composer),
            w1.b_2.a(com.huawei.hms.ads.fat.R.color.colorAccent, composer),
            w1.b_2.a(R.color.background, composer),
            w1.b_2.a(R.color.text_primary, composer),
            w1.b_2.a(R.color.text_primary, composer),
            536780750
        )
        composer.I()
        return colors
    }

}
