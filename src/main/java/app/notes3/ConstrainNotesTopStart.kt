/*
 * Constraint block that pins an item to the parent's top and start edges only.
 */
package app.notes3

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainNotesTopStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }

    }
}
