/*
 * Draws one of two values chosen by isSearchModeState, with AppColors.defaultColor, through
 * e1_2.b. The state is read on each invocation, so a change to it selects the other value.
 */
package com.velrobex.yunocalendar.revamp.ui.birthday

import com.google.android.gms.internal.ads.dp0
import m0.e1_2
import o0.k3_2
import app.ui.theme.AppColors

class SearchModeIconContent(
    private val isSearchModeState: k3_2<Boolean>
) : (o0.i_2, Int) -> Unit {
    override fun invoke(composer: o0.i_2, changed: Int) {
        // Example: changed 2 with composer.j() returning true takes the composer.D() branch
        // instead.
        if ((changed and 0x0000000B) != 0x00000002 || !composer.j()) {
            val icon = if (isSearchModeState.value) sk.a_2.q() else dp0.d()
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
