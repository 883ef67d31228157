/*
 * Ties one list position to a callback, so calling this with no argument reports that index.
 */
package app.cards

import kotlin.jvm.internal.Lambda

class IndexedAction(
    val index: Int,
    val callback: Function1<Int, Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        this.callback(this.index)
    }
}
