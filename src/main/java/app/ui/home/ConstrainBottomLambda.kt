/*
 * Pins the constrained element to the parent's start, end and bottom edges.
 */
package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainBottomLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
