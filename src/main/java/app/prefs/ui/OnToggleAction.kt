/*
 * Calls the Boolean callback with the negation of the captured flag.
 */
package app.prefs.ui

public class OnToggleAction(
    public final val onToggle: (Boolean) -> Unit,
    public final val checked: Boolean
) : () -> Unit {
    override fun invoke() {
        return onToggle(!checked)
    }
}
