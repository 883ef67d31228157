package app.birthday

import o0.r1_2

class DateTextUpdater(private val textState: r1_2<String>) : (String) -> Unit {
    override fun invoke(new: String) {
        // Stores each new value as given, with no trimming or checks.
        textState.value = new
    }
}
