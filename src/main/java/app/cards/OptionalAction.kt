/*
 * Wraps a nullable action, so invoking it runs the action when it is present and does nothing when
 * it is null.
 */
package app.cards

import kotlin.jvm.internal.Lambda

class OptionalAction(val action: Function0<Unit>?) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.action?.invoke()
    }
}
