package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel;

/**
 * Base of the notes page binding (layout fragment_notes): the compose view the year's notes are
 * shown in, the note text field and the bound NotesViewModel.
 */
public abstract class NotesItemBaseBinding extends ViewDataBinding {

    public final ComposeView composeView;
    public final EditText editText;
    public NotesViewModel viewModel;

    public NotesItemBaseBinding(Object bindingComponent, View root, ComposeView composeView, EditText editText) {
        // Four observed fields: the note text, the date key, and the saving and loading flags.
        super(bindingComponent, root, 4);
        this.composeView = composeView;
        this.editText = editText;
    }
}
