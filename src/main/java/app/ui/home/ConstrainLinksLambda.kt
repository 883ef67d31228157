package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope

// Places the sign-in button at the end, vertically centered in the parent
internal object ConstrainLinksLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        // Top and bottom links together centre it; with only one, it would hug that edge.
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
