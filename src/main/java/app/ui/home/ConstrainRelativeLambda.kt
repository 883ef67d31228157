/*
 * Constrains an element to run from the parent's start to the start of a given reference, centered
 * vertically between the parent's top and bottom.
 */
package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Fills the space between the parent's start and the button's start
internal class ConstrainRelativeLambda(
    private val buttonRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(buttonRef.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // The width stretches to fill the gap between those horizontal links instead of wrapping
        // its content.
        scope.width = Dimension.fillToConstraints
    }
}
