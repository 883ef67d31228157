/*
 * Stores one properties value and, when applied as a semantics block, passes each receiver and
 * that value to z_2.a.
 */
package app.birthday

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import r2.x_2
import r2.z_2

class SemanticsApplier(private val properties: x_2) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
		z_2.a(semanticsPropertyReceiver, properties)
	}
}
