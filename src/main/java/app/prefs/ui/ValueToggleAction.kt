package app.prefs.ui

public class ValueToggleAction(
    public final val checked: Boolean,
    public final val selectedValues: Set<String>,
    public final val entry: Map.Entry<String, String>,
    public final val onValuesChange: (Set<String>) -> Unit
) : () -> Unit {
    // Adds the entry's key when it is not selected yet, removes it otherwise
    override fun invoke() {
        // Always produces a new set and never mutates selectedValues. Adding an existing key or
        // removing an absent one leaves the contents equal.
        val newValues: Set<String> = when (!checked) {
            true -> {
                selectedValues + entry.key
            }
            false -> {
                selectedValues - entry.key
            }
        }
        return onValuesChange(newValues)
    }
}
