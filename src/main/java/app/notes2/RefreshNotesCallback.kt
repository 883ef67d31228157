/*
 * Retry action that shows loading through the navigator, then runs syncNotes in viewModelScope.
 * The sync is tied to the view model's lifetime, not the fragment's.
 */
package app.notes2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshNotesCallback(private val notesFragment: NotesFragment) : () -> Unit {
    override fun invoke() {
        val notesViewModel = notesFragment.getNotesViewModel()
        (notesViewModel.navigator as NotesView?)?.showLoading()
        notesViewModel.viewModelScope.launch {
            notesViewModel.syncNotes(notesViewModel)
        }
    }
}
