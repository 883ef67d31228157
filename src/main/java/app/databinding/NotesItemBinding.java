/*
 * Binds one note editor row to a NotesViewModel. dateKeyField fills the title, noteField fills the
 * EditText and is written back as the user types, isSaving shows or hides the row layout, and
 * isLoading shows or hides the progress bar. Four position click listeners feed onPositionClicked,
 * which, depending on the source id, saves the note, opens the start date, clears the empty state,
 * or clears it only while saving. Field changes and view model swaps set dirtyFlags bits and
 * request a rebind. executeBindings takes the bits in one locked step and updates only the
 * matching views.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.notes2.NotesView;
import app.notes2.SaveNotesCoroutineKt;
import com.velrobex.thailandcalendar.R;
import com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment.NotesViewModel;
import listeners.PositionClickListener;
import ui.base.BaseView2;
import ui.base.BaseViewModel;

public final class NotesItemBinding extends NotesItemBaseBinding implements PositionClickListener.PositionCallback {

    /**
     * Only the ComposeView is found by id, in slot 8. Slots 0 to 7 are not in this map.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public final PositionClickListener addClickListener;
    public final PositionClickListener buttonClickListener;
    public final PositionClickListener deleteClickListener;
    public final PositionClickListener rootClickListener;
    /**
     * Two-way path from the EditText to noteField. Each text change stores the current string,
     * which fires onFieldChange slot 0 and re-runs the noteField block.
     * TextViewBindingAdapter.setText skips text equal to what the view already shows, so the
     * write-back does not loop.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(editText);
            NotesViewModel vM = NotesItemBinding.this.viewModel;
            // Typing before a view model is bound, or while noteField is null, is dropped.
            if (vM != null) {
                ObservableField<String> noteField = vM.noteField;
                if (noteField != null) {
                    noteField.set(textValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x20, which
     * every executeBindings mask includes.
     */
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final LinearLayout buttonLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView actionView;

    public final ProgressBar progressBar;

    static {
        idMap.put(R.id.compose_view_notes, 8);
    }

    public NotesItemBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: 0 is the outer RelativeLayout, 1 to 7 are the row views in the order they
        // are cast, and 8 is the ComposeView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, idMap));
    }

    private NotesItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class owns the ComposeView (slot 8) and the EditText (slot 4). editText below
        // is that base field.
        super(bindingComponent, view, (ComposeView) bindings[8], (EditText) bindings[4]);

        ((RelativeLayout) bindings[0]).setTag(null);
        rootLayout = ((RelativeLayout) bindings[1]);
        rootLayout.setTag(null);
        buttonLayout = ((LinearLayout) bindings[2]);
        buttonLayout.setTag(null);
        titleView = ((TextView) bindings[3]);
        titleView.setTag(null);
        subtitleView = ((TextView) bindings[5]);
        subtitleView.setTag(null);
        actionView = ((TextView) bindings[6]);
        actionView.setTag(null);
        progressBar = ((ProgressBar) bindings[7]);
        progressBar.setTag(null);
        editText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Source ids are 1 for rootLayout, 2 for buttonLayout, 3 for subtitleView and 4 for
        // actionView, as attached in executeBindings. onPositionClicked switches on these numbers,
        // so they must stay in step.
        addClickListener = new PositionClickListener(this, 4);
        buttonClickListener = new PositionClickListener(this, 2);
        deleteClickListener = new PositionClickListener(this, 3);
        rootClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each case copies viewModel once and does nothing when it is null. An unknown source id does
     * nothing either.
     */
    @Override
    public final void onPositionClicked(int sourceId) {
        switch (sourceId) {
            case 4: {
                // localize variables for thread safety
                NotesViewModel vM = viewModel;
                boolean com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = false;


                com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = (vM) != (null);
                if (com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull) {


                    // The keyboard is hidden and the loading state dismissed before any save, both
                    // through the navigator, which may be null.
                    NotesView navigator = vM.navigator;
                    if (navigator != null) {
                        navigator.hideKeyboard();
                    }
                    BaseView2 baseView = vM.navigator;
                    if (baseView != null) {
                        baseView.dismissLoading();
                    }


                    String note = vM.noteField.get();
                    // A null or empty note skips the save, but the keyboard and loading state have
                    // already been handled. The save runs in viewModelScope, so it is cancelled if
                    // that view model is cleared first.
                    if ((note != null && !TextUtils.isEmpty(note))) {
                        // save the note in the view model's scope
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vM), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> SaveNotesCoroutineKt.saveNotes(vM, vM, note, continuation));
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                NotesViewModel vM = viewModel;
                boolean com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = false;


                com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = (vM) != (null);
                if (com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull) {


                    NotesView navigator = vM.navigator;
                    if (navigator != null) {
                        // Passes the view model's current selected date to the navigator.
                        navigator.showStartDate(vM.getSelectedDate());
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                NotesViewModel vM = viewModel;
                boolean com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = false;


                com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = (vM) != (null);
                if (com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull) {


                    NotesView navigator = vM.navigator;
                    if (navigator != null) {
                        navigator.hideKeyboard();
                    }
                    // hideEmptyState runs even when the navigator is null, unlike the keyboard
                    // call.
                    vM.hideEmptyState();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                NotesViewModel vM = viewModel;
                boolean com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = false;


                com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull = (vM) != (null);
                // A tap on the row acts only while isSaving is true. executeBindings also keeps
                // the row visible only in that state.
                if (com_velrobex_yunocalendar_revamp_ui_notes_notesitemfragment_NotesViewModelJavaLangObjectNull
                        && vM.isSaving.get()) {
                    vM.hideEmptyState();
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is 0x20. Because it is in every mask, a full pass re-reads all four fields and
            // also reattaches the listeners and the text watcher.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is noteField, 1 dateKeyField, 2 isSaving, 3
        // isLoading. A true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelNoteField((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelDateKeyField((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelIsSaving((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only fieldId 0 raises the bit. Other ids report no change. The three handlers below follow
     * the same rule.
     */
    private boolean onChangeViewModelNoteField(ObservableField<String> viewModelNoteField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateKeyField(ObservableField<String> viewModelDateKeyField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSaving(ObservableBoolean viewModelIsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(ObservableBoolean viewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model. Bit 0x10 is in all four field masks, so every field is re-read
        // and re-registered on the new object, while the click listeners and the text watcher are
        // left alone.
        if (1 == variableId) {
            viewModel = (NotesViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(1);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock lets a change that arrives during this pass
        // raise its bit again for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        String viewModelDateKeyFieldGet = null;
        boolean viewModelIsLoadingGet = false;
        String viewModelNoteFieldGet = null;
        int viewModelIsSavingViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsLoading = null;
        ObservableField<String> viewModelNoteField = null;
        NotesViewModel viewModel = this.viewModel;
        boolean viewModelIsSavingGet = false;
        ObservableBoolean viewModelIsSaving = null;
        ObservableField<String> viewModelDateKeyField = null;

        // 0x3f covers the six input bits. Example: an isLoading change alone gives 0x8, so only
        // the 0x38 block runs and only the progressBar visibility changes.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.noteField
                    viewModelNoteField = viewModel.noteField;
                }
                // Registering with null drops the listener on the old noteField, so a replaced
                // view model no longer triggers this binding.
                updateRegistration(0, viewModelNoteField);


                if (viewModelNoteField != null) {
                    // read viewModel.noteField.get()
                    viewModelNoteFieldGet = viewModelNoteField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateKeyField
                    viewModelDateKeyField = viewModel.dateKeyField;
                }
                updateRegistration(1, viewModelDateKeyField);


                if (viewModelDateKeyField != null) {
                    // read viewModel.dateKeyField.get()
                    viewModelDateKeyFieldGet = viewModelDateKeyField.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isSaving
                    viewModelIsSaving = viewModel.isSaving;
                }
                updateRegistration(2, viewModelIsSaving);


                if (viewModelIsSaving != null) {
                    // read viewModel.isSaving.get()
                    viewModelIsSavingGet = viewModelIsSaving.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsSavingGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isSaving.get() ? View.VISIBLE : View.GONE
                viewModelIsSavingViewVISIBLEViewGONE = (viewModelIsSavingGet) ? View.VISIBLE : View.GONE;
            }
            // Unlike the other three fields, isLoading is read through a method call.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                updateRegistration(3, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelIsLoadingGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.isLoading.get() ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = (viewModelIsLoadingGet) ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // These five attachments depend on nothing in the view model, so only the full-refresh
            // bit redoes them.
            this.rootLayout.setOnClickListener(this.rootClickListener);
            this.buttonLayout.setOnClickListener(this.buttonClickListener);
            this.subtitleView.setOnClickListener(this.deleteClickListener);
            this.actionView.setOnClickListener(this.addClickListener);
            // Only the after-change callback is supplied, and it pushes edits into noteField
            // through textListener.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The whole row is GONE unless isSaving is true, including when no view model is
            // bound.
            this.rootLayout.setVisibility(viewModelIsSavingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelDateKeyFieldGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.progressBar.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no view model the EditText receives null text.
            TextViewBindingAdapter.setText(this.editText, viewModelNoteFieldGet);
        }
    }
}
// flag mapping
//   flag 0 (0x1L): viewModel.noteField
//   flag 1 (0x2L): viewModel.dateKeyField
//   flag 2 (0x4L): viewModel.isSaving
//   flag 3 (0x8L): viewModel.isLoading
//   flag 4 (0x10L): viewModel
//   flag 5 (0x20L): null
//   flag 6 (0x40L): viewModel.isSaving.get() ? View.VISIBLE : View.GONE
//   flag 7 (0x80L): viewModel.isSaving.get() ? View.VISIBLE : View.GONE
//   flag 8 (0x100L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
//   flag 9 (0x200L): viewModel.isLoading.get() ? View.VISIBLE : View.GONE
//  flag mapping end
