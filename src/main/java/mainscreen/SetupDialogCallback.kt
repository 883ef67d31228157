package mainscreen

import android.content.DialogInterface
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import org.greenrobot.eventbus.EventBus

/**
 * Closes the drawer's set-up (birthday picker) dialog: the drawer header is redrawn from the
 * stored birthday through the sticky UpdateDrawerHeaderEvent that the home screen listens to.
 */
class SetupDialogCallback(
    private val navigator: Main2Navigator
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        EventBus.getDefault().postSticky(UpdateDrawerHeaderEvent())
    }
}
