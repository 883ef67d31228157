// Measurer and designInfoProvider are not public ConstraintLayout API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notes3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics lambda holding one Measurer; each invoke stores that same measurer as the receiver's
 * designInfoProvider, reached through internal ConstraintLayout API.
 */
class ApplySemanticsLambda(
    private val measurer: Measurer,
): (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
