/*
 * Constraint block that pins an item to the parent's top and stretches its width to fill the gap
 * between the end of startRef and the start of endRef.
 */
package app.notes3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenRefs(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(startRef.end)
            end.linkTo(endRef.start)
            width = Dimension.fillToConstraints
        }
    }
}
