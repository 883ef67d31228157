package picking

/** Starts a picker's chooser under the request code its result will come back with. */
object PickerLauncher {
    fun launch(launcher: (Int) -> Unit, requestCode: Int) = launcher(requestCode)
}
