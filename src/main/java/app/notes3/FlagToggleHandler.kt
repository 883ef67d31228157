/*
 * Calls b() on the c1.q controller only when passed true; false does nothing.
 */
package app.notes3

class FlagToggleHandler(
    private val dialogController: c1.q,
) {
    operator fun invoke(isOpen: Boolean) {
        if (isOpen) dialogController.b()
    }
}
