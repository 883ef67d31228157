/*
 * Opens the drawer when invoked: suspends through Delays.delay(200L), then animates the drawer
 * state by 1000f.
 */
package app.drawer

import animation.DrawerAnimator
import state.DrawerState
import timing.Delays

class DrawerOpenAnimation(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke() {
        Delays.delay(200L)
        DrawerAnimator.animateBy(drawerState, 1000f)
    }
}
