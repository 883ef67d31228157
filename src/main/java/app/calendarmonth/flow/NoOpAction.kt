/*
 * A callback that does nothing, for places that need a no-argument action.
 */
package app.calendarmonth.flow

object NoOpAction : () -> Unit{
    override fun invoke() {

    }
}
