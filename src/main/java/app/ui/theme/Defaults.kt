package app.ui.theme

import f0.f_2
import m0.l3_2

/**
 * Shared padding value, built once when the companion initializes.
 */
class Defaults {
    companion object {
        val ContentPadding = l3_2(f_2.a(4f), f_2.a(4f), f_2.a(0f), 17)
    }
}
