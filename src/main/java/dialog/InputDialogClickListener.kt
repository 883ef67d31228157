package dialog

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.velrobex.thailandcalendar.R
import consume.ConsumePasswordListener

/** The OK button of an input dialog: hands the typed text to the listener. */
class InputDialogClickListener(
    private val listener: ConsumePasswordListener,
    private val view: View,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onInput(view.findViewById<EditText>(R.id.edit_text).text.toString())
    }
}
