/*
 * Forwards a no-argument click to the wrapped callback, unchanged.
 */
package app.prefs.ui

public class RowClickAction(
    public final val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        return onClick.invoke()
    }
}
