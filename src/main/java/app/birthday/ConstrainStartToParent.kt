/*
 * Pins an element to the parent's start edge, centered vertically between top and bottom.
 */
package app.birthday

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainStartToParent: ConstrainScope.() -> Unit = {
	start.linkTo(parent.start)
	top.linkTo(parent.top)
	bottom.linkTo(parent.bottom)
}
