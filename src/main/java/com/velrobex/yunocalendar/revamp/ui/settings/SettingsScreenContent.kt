/*
 * Invoked with a composer and an int, it either calls only composer.D, or it builds colors through
 * yo0.a and passes them to m0.m_2.b. That call also receives the shared title and actions contents
 * and a navigation icon wrapping NavigationIconContent(viewModel).
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import com.google.android.gms.internal.ads.yo0
import o0.i_2
import settings.SettingsComposableSingletons

internal class SettingsScreenContent(
    private val viewModel: SettingsViewModel
) : Function2<i_2, Int, Unit> {
    override fun invoke(
        composer: i_2,
        i: Int
    ) {
        // i = 2 or i = 6 both mask to 2 and xor to 0, so D runs when composer.j() is true. i = 3
        // masks to 3 and always composes.
        if (i.and(0x0000000b).xor(0x00000002) == 0 && composer.j()) {
            composer.D()
        } else {
            val colors = yo0.a(gs.c_2.f(composer), composer, 30)
            // Top app bar: title, navigation icon, actions and colors
            m0.m_2.b(
                SettingsComposableSingletons.titleContent,
                null,
                v0.b_2.b(composer, 576097667, NavigationIconContent(viewModel)),
                SettingsComposableSingletons.actionsContent,
                null,
                colors,
                null,
                composer,
                3462,
                82
            )
        }
    }
}
