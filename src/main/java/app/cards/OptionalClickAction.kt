/*
 * Invoking runs the stored action once when it is non-null, and otherwise returns without doing
 * anything.
 */
package app.cards

import kotlin.jvm.internal.Lambda

class OptionalClickAction(val action: Function0<Unit>?) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val action = this.action
        if (action != null) {
            action()
        }
    }
}
