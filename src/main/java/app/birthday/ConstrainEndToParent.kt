/*
 * Pins an element to the parent's end edge, centered vertically between top and bottom.
 */
package app.birthday

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainEndToParent: ConstrainScope.() -> Unit = {
	end.linkTo(parent.end)
	top.linkTo(parent.top)
	bottom.linkTo(parent.bottom)
}
