/*
 * A no-argument callback that runs action when one is given and otherwise does nothing.
 */
package app.cards

import kotlin.jvm.internal.Lambda

class InvokeOptionalActionTwo(
    private val action: (() -> Unit)?
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        action?.invoke()
    }
}
