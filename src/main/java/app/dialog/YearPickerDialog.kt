package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A list of years to pick from; the listener gets the index of the picked entry. */
object YearPickerDialog {
    @JvmStatic
    fun show(context: Context, options: List<String>, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setItems(options.toTypedArray(), listener)
            .show()
    }
}
