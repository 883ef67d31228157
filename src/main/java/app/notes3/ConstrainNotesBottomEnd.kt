/*
 * Constraint block that pins an item to the parent's top and end edges.
 */
package app.notes3

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainNotesBottomEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
