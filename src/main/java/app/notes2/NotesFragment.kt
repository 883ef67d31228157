/*
 * Shows one year's notes and acts as the view model's navigator. In onCreate it registers itself
 * with the view model and stores the year. collectStates launches a collector on uiState. On each
 * emission the collector clears the error, loading and saving flags and renders
 * NotesListComposable into the binding's compose view. The list callbacks call back into this
 * fragment through NotesView. showEndDate returns the chosen day to MainNotesActivity,
 * showNoteDelete opens an edit/delete dialog, and showNoteEdit hands the note to the activity's
 * view model. Callbacks only reach this fragment after onCreate has set the navigator.
 */
package app.notes2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.gms.internal.ads.zq0
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel
import app.base.fragment.BaseHiltFragment
import app.databinding.NotesItemBaseBinding
import app.calendar.year.CalendarYears
import app.calendar.year.CalendarDateUtils
import app.dialog.DialogUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class NotesFragment : BaseHiltFragment<NotesItemBaseBinding, NotesViewModel>(), NotesView {
    /**
     * Holds 0 until onCreate reads it from the arguments.
     */
    private var selectedYear: Int = 0

    /**
     * The JvmName on the delegate's getter stops it from clashing on the JVM with the explicit
     * getNotesViewModel() below.
     */
    @get:JvmName("notesViewModelDelegate")
    private val notesViewModel: NotesViewModel by viewModels()

    /**
     * Keeps the base class binding so the nested collector can reach the compose view. It stays
     * null until onCreateView runs.
     */
    private var binding9: NotesItemBaseBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_notes
    }

    fun getNotesViewModel(): NotesViewModel {
        return notesViewModel
    }

    override fun setupBinding() {
    }

    /**
     * Returns the same viewModels() instance, so the base class, the collector and every callback
     * share one view model.
     */
    override fun createViewModel(): NotesViewModel {
        return notesViewModel
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callbacks cast navigator to NotesView, so after this line their calls land on this
        // fragment.
        notesViewModel.navigator = this
        // Uses the "year" argument and falls back to the current year. requireArguments() throws
        // when the fragment has no arguments bundle.
        selectedYear = requireArguments().getInt("year", Calendar.getInstance().get(Calendar.YEAR))
        notesViewModel.selectedYear = selectedYear

        // True when the selected year is not among the years that have calendar data.
        // NoteCallback then skips returning a date.
        notesViewModel.isDateSet = !CalendarYears.getYears(requireContext()).contains(selectedYear)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var result = super.onCreateView(inflater, container, savedInstanceState)
        // A null binding stays null, and the collector then sets no content.
        binding9 = binding

        return result
    }

    class CollectNotesCoroutine(private val fragment: NotesFragment) {
        class NotesCollector(private val fragment: NotesFragment) :
            FlowCollector<Triple<LinkedHashMap<String, ArrayList<CalendarNotes2>>, Long, Int>> {
            /**
             * Each value carries the notes grouped in a LinkedHashMap, which keeps its insertion
             * order, a Long that is shown as lastSyncMillis, and the year. The three state flags
             * are cleared before rendering, so every emission ends the loading, error and saving
             * states.
             */
            override suspend fun emit(value: Triple<LinkedHashMap<String, ArrayList<CalendarNotes2>>, Long, Int>) {
                val viewModel = fragment.getNotesViewModel()
                viewModel.setError(false)
                viewModel.setLoading(false)
                viewModel.isSaving.set(false)

                val items = value.first
                val dataVersion = value.second
                val year = value.third
                val composeView = fragment.binding9?.composeView
                // Each emission replaces the whole composition with one built from the new value.
                composeView?.setContent {
                    NotesListComposable(
                        year,
                        dataVersion,
                        fragment,
                        items
                    ).Content()
                }
            }
        }

        suspend fun invokeSuspend() {
            val notesViewModel = fragment.getNotesViewModel()

            val notesCollector = NotesCollector(fragment)
            // collect suspends for as long as the launching scope is active, handing every uiState
            // value to emit.
            notesViewModel.uiState.collect(notesCollector)
        }
    }

    override suspend fun collectStates(scope: CoroutineScope): List<Job> {
        val result = mutableListOf<Job>()
        // The base class jobs come first and the notes collector job is added after them.
        result.addAll(super.collectStates(scope))
        result.add(
            scope.launch { CollectNotesCoroutine(this@NotesFragment).invokeSuspend() }
        )
        return result
    }

    /**
     * Required by NotesView. It does nothing in this fragment.
     */
    override fun showStartDate(calendar: Calendar) {

    }

    override fun showEndDate(calendar: Calendar) {
        zq0.b(
            requireActivity(),
            "notes",
            "notes_click"
        )
        val data = Intent()
        // Locale.US keeps the digits ASCII on every device. The pattern gives a four-digit year, a
        // two-digit month and a two-digit day with no separators.
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        // The activity receives the formatted day under "calCell" with RESULT_OK and is then
        // finished.
        data.putExtra("calCell", format.format(calendar.time))
        (activity as MainNotesActivity).setResult(Activity.RESULT_OK, data)
        (activity as MainNotesActivity).finish()
    }

    override fun showNoteEdit(position: Int, notes: CalendarNotes2) {
        // The note is passed on only when the host is MainNotesActivity. Otherwise nothing
        // happens.
        if (activity is MainNotesActivity) {
            (activity as MainNotesActivity).viewModel!!.editNote(notes)
        }
    }

    override fun showNoteDelete(position: Int, calendarNotes2: CalendarNotes2) {
        // The dialog is titled with the note's date in the full date pattern and offers edit and
        // delete. NoteDeleteListener gets the note and its position to handle the choice.
        DialogUtils.showListDialog(
            requireActivity(),
            CalendarDateUtils.format(
                calendarNotes2.calendar,
                getString(R.string.full_date_format_pattern)
            ),
            arrayListOf(
                getString(R.string.common_edit),
                getString(R.string.common_delete)
            ),
            NoteDeleteListener(this, calendarNotes2, position)
        )
    }


    companion object
}
