/*
 * Constraint block placing an element from startAnchor's end to endAnchor's start while spanning
 * the parent vertically; fillToConstraints makes its width exactly the space between them.
 */
package app.birthday

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenAnchors(
	private val startAnchor: ConstrainedLayoutReference,
	private val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
	override operator fun invoke(ref: ConstrainScope) {
		ref.start.linkTo(startAnchor.end)
		ref.end.linkTo(endAnchor.start)
		ref.top.linkTo(ref.parent.top)
		ref.bottom.linkTo(ref.parent.bottom)
		ref.width = Dimension.fillToConstraints
	}
}
