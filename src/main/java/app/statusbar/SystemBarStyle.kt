/*
 * Single-method contract that SystemBarsStyler implements to colour both system bars.
 */
package app.statusbar

import e1.a0_2

interface SystemBarStyle {
    fun apply(
        color: Long,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: Function1<a0_2, a0_2>
    )
}
