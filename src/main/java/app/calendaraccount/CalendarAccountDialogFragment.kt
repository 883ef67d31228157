/*
 * Shows the list of calendar accounts in a dialog where each account can be toggled visible,
 * recolored or reset to its own color. Every item action edits the account in place, then writes
 * the same list back into the view model's calendarAccounts LiveData, and an observer copies the
 * list into loadingState. A click goes through the view model's navigator, which is this fragment,
 * to onAccountChanged, and that opens a color picker whose CalendarAccountColorListener writes the
 * result back at the same position. showDialog is the entry point that refuses to open a second
 * copy and attaches the caller's dismiss listener.
 */
package app.calendaraccount

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.calendar.account.AccountAdapter
import app.calendar.account.AccountItemViewModel.AccountItemListener
import app.databinding.CalendarAccountBinding
import logging.AppLogger
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.calendaraccount.CalendarAccountViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CalendarAccountDialogFragment : HiltBaseFragment<CalendarAccountBinding, CalendarAccountViewModel>(), AccountView {

    /**
     * Provided by Hilt through viewModels() and scoped to this fragment; createViewModel hands it
     * to the base class, and CalendarAccountColorListener reads it directly through this property.
     */
    val accountsViewModel: CalendarAccountViewModel by viewModels()
    override val layoutId = R.layout.dialog_fragment_calendar_account
    override fun setupViews() {}
    override fun createViewModel() = accountsViewModel

    /**
     * Starts empty and is attached to the RecyclerView in onViewCreated.
     */
    private val adapter = AccountAdapter(ArrayList())
    /**
     * The fragment instance is not kept across configuration changes.
     */
    init {
        retainInstance = false
    }

    private val itemListener = object : AccountItemListener {

        override fun onAccountChecked(
            account: NcCalendarAccount,
            position: Int,
            isChecked: Boolean
        ) {
            val model = viewModel
            account.isVisible = isChecked
            // The !! and list[position] need calendarAccounts already loaded with position inside
            // it. Writing the same list instance back still notifies observers, because LiveData's
            // setValue dispatches on every call.
            val list = model.calendarAccounts.value!!
            list[position] = account
            model.calendarAccounts.value = list
        }

        override fun onAction() {}

        override fun onAccountClick(position: Int, account: NcCalendarAccount) {
            // navigator is set to this fragment in onCreate, so a click ends in onAccountChanged
            // below; the safe call does nothing while it is unset.
            viewModel.navigator?.onAccountChanged(position, account)
        }

        override fun onAccountLongClick(position: Int, account: NcCalendarAccount) {
            val model = viewModel
            // A displayColor of 0 means no custom color, so onAccountChanged falls back to the
            // account's own color again.
            account.displayColor = 0
            val list = model.calendarAccounts.value!!
            list[position] = account
            model.calendarAccounts.value = list
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.listener = itemListener

        viewModel.calendarAccounts.observe(
            viewLifecycleOwner, Observer<List<NcCalendarAccount>> { accounts ->
                viewModel.loadingState.run {
                    // Each emission replaces the whole contents of loadingState with the current
                    // account list.
                    clear()
                    addAll(accounts)
                }
            }
        )
        viewModel.displayContent()
    }

    override fun onAccountChanged(position: Int, account: NcCalendarAccount) {
        var color = account.displayColor
        // Example: displayColor 0 and color 0xFF4CAF50 open the picker at 0xFF4CAF50; any nonzero
        // displayColor is used as is.
        if (color == 0) {
            color = account.color
        }
        val builder = com.jaredrummler.android.colorpicker.ColorPickerDialog.newBuilder()
        builder.setColor(color)
        val colorPickerDialog = builder.create()
        // The listener keeps the account and its position so the chosen color lands in the same
        // list slot.
        colorPickerDialog.setColorPickerDialogListener(CalendarAccountColorListener(
            this,
            account,
            position
        ))
        colorPickerDialog.show(childFragmentManager, "colorPicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any item click, or onAccountClick finds no navigator.
        viewModel.navigator = this
    }

    override fun showLoading(isShow: Boolean) {
        if (isShow) {
            // When isShow is true, the listener attached by showDialog is removed first so it does
            // not fire for this dismissal. Otherwise it fires. The !! throws if the fragment has
            // no dialog.
            dialog!!.setOnDismissListener(null)
        }
        AppLogger.log("dismissSelf()")
        dialog!!.dismiss()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // DialogFragment has already created its dialog by this point, and the no-title feature
        // has to be requested before the dialog's content is set.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and touches outside no longer close the dialog; it closes only through an
        // explicit dismiss.
        isCancelable = false
        return view
    }

    companion object {
        fun showDialog(fragmentManager: FragmentManager, onDismissListener: DialogInterface.OnDismissListener?) {
            try {
                // The transaction is not used; only its creation is kept.
                fragmentManager.beginTransaction()
                val fragment = CalendarAccountDialogFragment()
                val tag = "CalendarAccountDFragment"
                // A fragment still registered under the tag means an earlier dialog is open, so
                // nothing new is shown.
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    AppLogger.log("Not showing DialogFragment because previous fragment is not dismissed.")
                    return
                }
                val theme = R.style.CalendarAccountDialog
                // The style is read when the dialog is created, so it must be set before show.
                fragment.setStyle(DialogFragment.STYLE_NORMAL, theme)
                fragment.show(fragmentManager, tag)
                // Runs the show commit now so that fragment.dialog exists on the next line;
                // without it the safe call would drop the listener.
                fragmentManager.executePendingTransactions()
                fragment.dialog?.setOnDismissListener(onDismissListener)
            } catch (e: IllegalStateException) {
                // For example, show after the host's state has been saved throws this; the trace
                // is printed and no dialog appears.
                e.printStackTrace()
            }
        }
    }
}
