/*
 * Wraps a no-argument action as a Boolean listener, ignoring the Boolean.
 */
package app.prefs.ui

public class CheckedChangeAction(
    public final val onCheckedChange: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        return onCheckedChange.invoke()
    }
}
