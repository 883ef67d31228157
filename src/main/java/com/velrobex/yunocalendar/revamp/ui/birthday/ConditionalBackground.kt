/*
 * Picks one of two values by isDark, which is fixed at construction, and passes it with
 * AppColors.defaultColor to e1_2.b.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.google.android.gms.internal.ads.dp0
import m0.e1_2
import app.ui.theme.AppColors

class ConditionalBackground(
    private val isDark: Boolean
) : (o0.i_2, Int) -> Unit {
    override fun invoke(composer: o0.i_2, changed: Int) {
        // The draw call runs unless changed masked with 0xB equals 2 and composer.j() is true; in
        // that case composer.D() runs instead.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.j()) {
            val icon = if (isDark) sk.a_2.q() else dp0.d()
            e1_2.b(
                icon,
                null,
                null,
                AppColors.defaultColor,
                composer,
                3120,
                4
            )
        } else {
            composer.D()
        }
    }
}
