/*
 * Shows a multi-choice dialog of calendar accounts. show() loads the accounts through the listener
 * in its activity's scope, then sets the accounts and listener on a new fragment before showing
 * it. Ticks stay in a local array until OK, which writes them onto the same account objects and
 * passes that list back to the listener.
 */
package calendarselection

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.thailandcalendar.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mainscreen.CalendarSelectionListener

/**
 * Lists the device calendars with a tick for each one shown on the home screen; OK hands the
 * ticked state back to the listener.
 */
class CalendarSelectionDialogFragment : DialogFragment() {
    /**
     * Both fields are set only by show() and are not saved in arguments, so they are empty and
     * null after a recreation.
     */
    private var accounts: List<NcCalendarAccount> = emptyList()
    private var listener: CalendarSelectionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Ticks start from each account's selected flag. Cancel leaves the accounts untouched.
        val checked = BooleanArray(accounts.size) { accounts[it].selected }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_calendars)
            .setMultiChoiceItems(accounts.map { it.displayName ?: it.accountName }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                accounts.forEachIndexed { i, account -> account.selected = checked[i] }
                listener?.onCalendarsSelected(accounts)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /**
     * A null listener here means the system recreated the fragment without show().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The calendars are not kept across a recreation; the dialog closes instead.
        if (listener == null) dismissAllowingStateLoss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, listener: CalendarSelectionListener) {
            listener.activity.lifecycleScope.launch {
                // Only the flow's first emission is used; later updates do not reach the dialog.
                val accounts = listener.loadAccounts().first()
                // The fragment manager rejects a show after state is saved, so the dialog is
                // skipped then.
                if (fragmentManager.isStateSaved) return@launch
                CalendarSelectionDialogFragment().apply {
                    this.accounts = accounts
                    this.listener = listener
                }.show(fragmentManager, "CalendarSelectionDialogFragment")
            }
        }
    }
}
