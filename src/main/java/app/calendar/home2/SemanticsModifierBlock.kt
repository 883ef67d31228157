/*
 * Hands each semantics receiver, together with the held x_2 value, to z_2.a.
 */
package app.calendar.home2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import r2.x_2
import r2.z_2

class SemanticsModifierBlock(private val modifier: x_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        z_2.a(p1, modifier)
    }
}
