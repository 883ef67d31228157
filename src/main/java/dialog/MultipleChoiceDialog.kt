package dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A titled list of choices; a tap goes to the listener with the item's index. */
object MultipleChoiceDialog {
    fun show(activity: Activity, title: String, items: List<String>, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity).setTitle(title).setItems(items.toTypedArray(), listener).show()
    }
}
