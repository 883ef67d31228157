package app.calendaraccount

import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

/**
 * Color picker callback that applies the chosen color to a calendar account.
 */
class CalendarAccountColorListener(
    private val fragment: CalendarAccountDialogFragment,
    private val account: NcCalendarAccount,
    private val position: Int
) : ColorPickerDialogListener {
    override fun onColorSelected(dialogId: Int, colorInt: Int) {
        val model = fragment.accountsViewModel
        // Picking the account's own color clears the custom display color.
        if (account.color == colorInt) {
            // A displayColor of 0 means the account's own color is used.
            account.displayColor = 0
        } else {
            account.displayColor = colorInt
        }
        // This throws if no accounts have loaded yet. Putting the same list back into value tells
        // observers to update.
        val list = model.calendarAccounts.value!!
        list[position] = account
        model.calendarAccounts.value = list
    }

    override fun onDialogDismissed(dialogId: Int) {}

}
