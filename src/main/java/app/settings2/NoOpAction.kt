/*
 * Shared action whose invoke does nothing, for places that require a no-argument callback.
 */
package app.settings2

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
