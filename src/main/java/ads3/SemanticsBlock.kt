/*
 * Semantics lambda that hands each receiver, with the stored properties, to z_2.a.
 */
package ads3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import r2.x_2
import r2.z_2

class SemanticsBlock(val properties: x_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(prop: SemanticsPropertyReceiver) {
        z_2.a(prop, properties)
    }
}
