/*
 * Binds one list row's views to a NotesItemViewModel. It pushes the view model's observable texts,
 * bell icon and reminder flags into the icons and text views, and wires three click listeners. All
 * state runs through the pendingFlags bitmask: invalidateAll, setViewModel and each
 * onChangeViewModel method OR in a bit. executeBindings then takes and clears the mask under the
 * lock, rereads only the observables whose masks match, re-registers them under local ids 0 to 6,
 * and writes only the affected views. Clicks come back through onPositionClicked with the id each
 * PositionClickListener was built with.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velrobex.thailandcalendar.R;
import com.joanzapata.iconify.widget.IconTextView;

import listeners.PositionClickListener;
import ui.notes.calendar.NotesItemViewModel;

public final class EventItemBinding extends CalendarEventBindingBase implements PositionClickListener.PositionCallback {

    /**
     * Lets mapBindings place the views carrying these three layout ids at slots 8 to 10 of the
     * 11-slot bindings array. The constructor below reads only slots 0 to 7, so these views are
     * located but never stored in a field here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.card_view, 8);
        VIEW_IDS.put(R.id.relative_layout_date, 9);
        VIEW_IDS.put(R.id.linear_layout_icons, 10);
    }

    // views
    public final FrameLayout frameContainer;
    /**
     * Taken from slot 1 of the bindings array. It receives dateClickListener, which reports id 1.
     */
    public final RelativeLayout dateLayout;

    // binding
    public long pendingFlags = -1L;

    /**
     * All three listeners are built once in the constructor and keep the same identity across
     * rebinds. They are attached to views only by executeBindings.
     */
    public final PositionClickListener reminderClickListener;
    public final PositionClickListener dateClickListener;
    public final PositionClickListener iconClickListener;

    /**
     * 11 is the length of the bindings array: slots 0 to 7 for the views used below, plus the
     * three VIEW_IDS slots 8 to 10.
     */
    public EventItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_IDS));
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 0 and 1 are kept in this class's own fields. The other six are handed to the base
        // constructor, in the order that constructor declares its parameters.
        super(bindingComponent, view, (IconTextView) bindings[5], (IconTextView) bindings[4], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6]);
        
        // Each bound view's tag is reset to null. Only the root view keeps a tag, holding the
        // binding itself, which is set below.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        frameContainer.setTag(null);
        this.dateLayout = (RelativeLayout) bindings[1];
        dateLayout.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.subtitleView.setTag(null);
        // Storing this binding on the root view under R.id.dataBinding lets code that holds only
        // the view get the binding back.
        view.setTag(R.id.dataBinding, this);
        // The ids are 3 for the left icon, 1 for the date layout and 2 for the right icon. The
        // listeners are attached in executeBindings() under bit 0x100.
        reminderClickListener = new PositionClickListener(this, 3);
        dateClickListener = new PositionClickListener(this, 1);
        iconClickListener = new PositionClickListener(this, 2);
        // Runs last, after every final listener field is assigned, because the pass it schedules
        // attaches those listeners under bit 0x100.
        invalidateAll();
    }

    @Override
    public void onPositionClicked(int callbackId) {
        // Ids 1, 2 and 3 come from the date layout, right icon and left icon listeners. Each case
        // reads mViewModel and its adapter field at click time, so it sees a view model that was
        // set or cleared after binding. A null at either step ends the case with no further calls.
        switch (callbackId) {
            case 1:
                {
            NotesItemViewModel notesItemViewModel = mViewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.ReminderField listener = notesItemViewModel.adapter;
                if (listener != null) {
                    // no handler is invoked for this click
                }
            }
                    break;
                }
            case 2:
                {
            NotesItemViewModel notesItemViewModel = mViewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.ReminderField listener = notesItemViewModel.adapter;
                if (listener != null) {
                    notesItemViewModel.notes.isReminderEnabled();
                }
            }
                    break;
                }
            case 3:
                {
            NotesItemViewModel notesItemViewModel = mViewModel;
            boolean viewModelNotNull = (notesItemViewModel) != null;
            if (viewModelNotNull) {
                NotesItemViewModel.ReminderField listener = notesItemViewModel.adapter;
                if (listener != null) {
                    // no handler is invoked for this click
                }
            }
                    break;
                }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial -1, which has every bit
            // set. executeBindings sets the mask back to zero.
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the only bit that attaches the click listeners. Every other mask in
            // executeBindings() also contains it, so this rewrites all views.
            pendingFlags = 256;
        }
        // requestRebind schedules executeBindings rather than running it at once. Several
        // invalidations before that pass therefore merge into one pass over the ORed mask.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int position) {
        // The case numbers match the local field ids passed with each observable in executeBindings(), from 0
        // for notesText to 6 for dayText.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelNotesText((ObservableField) object, position);
        case 1 :
            return onChangeViewModelBellIcon((ObservableField) object, position);
        case 2 :
            return onChangeViewModelReminderEnabled((ObservableBoolean) object, position);
        case 3 :
            return onChangeViewModelWeekdayText((ObservableField) object, position);
        case 4 :
            return onChangeViewModelReminderSupported((ObservableBoolean) object, position);
        case 5 :
            return onChangeViewModelCountdownText((ObservableField) object, position);
        case 6 :
            return onChangeViewModelDayText((ObservableField) object, position);
        }
        // An unknown local field id reports no change, so no rebind is requested for it.
        return false;
    }
    private boolean onChangeViewModelNotesText(ObservableField notesText, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 belongs to notesText. executeBindings tests it through mask 0x181 and
                // then writes subtitleView only.
                pendingFlags |= 1;
            }
            return true;
        }
        // A nonzero field id names a single property inside the observable rather than the whole
        // value. It is ignored and reported as no change.
        return false;
    }
    /**
     * Each bit follows its local field id as 1 << id. bellIcon (id 1) sets 2, reminderEnabled 4,
     * weekdayText 8, reminderSupported 16, countdownText 32 and dayText (id 6) sets 64.
     */
    private boolean onChangeViewModelBellIcon(ObservableField bellIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminderEnabled(ObservableBoolean reminderEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWeekdayText(ObservableField weekdayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReminderSupported(ObservableBoolean reminderSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 16;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownText(ObservableField countdownText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 32;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDayText(ObservableField dayText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
         // Only variable id 1 is accepted. Other ids return false without touching mViewModel.
         if (1 == variableId) {
            // Goes through setViewModel so that the view model bit is set and a rebind is
            // requested. A null passes the cast and is stored. A value of another type throws
            // ClassCastException before mViewModel changes.
            setViewModel((NotesItemViewModel) (Object) variable);
        }
        else {
            return false;
        }
        return true;
    }
    @Override
    public void setViewModel(NotesItemViewModel viewModel) {
        // Bit 128 (0x80) is in every field mask from 0x181 to 0x1c0. Replacing the view model
        // therefore rereads all seven observables and re-registers against the new instance's
        // fields.
        this.mViewModel = viewModel;
        synchronized (this) {
            pendingFlags |= 128;
        }
        // notifyChange tells this binding's own observers that all of its properties changed. It
        // runs before the rebind pass is requested.
        notifyChange();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock. A field change that arrives during
            // this pass then sets new bits for a later pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        
        NotesItemViewModel viewModel = this.mViewModel;
        String viewModelCountdownTextGetValue;
        String viewModelNotesTextGetValue;
        String viewModelDayTextGetValue;
        int viewModelReminderEnabledVisibility;
        boolean viewModelReminderSupportedGetValue;
        String viewModelBellIconGetValue;
        String viewModelWeekdayTextGetValue;
    
        // 0x1ff covers bits 0 to 8, and every later mask in this method lies within it. When none
        // of those bits is set, all values keep the defaults at the end and no view is written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: a notesText change alone gives dirtyFlags 0x1. Only this block and the
            // subtitleView write at the end run, and the other six values stay at null or false
            // without their views being touched.
            if ((dirtyFlags & 0x181L) != 0) {
                    ObservableField viewModelNotesText;
                    if (viewModel != null) {
                        // read viewModel.notesText
                        viewModelNotesText = viewModel.notesText;
                    } else {
                        viewModelNotesText = null;
                    }
                    // updateRegistration with id 0 moves this binding's listener onto the current
                    // notesText observable. A null observable, as when the view model is null,
                    // removes the listener instead.
                    updateRegistration(0, viewModelNotesText);

                    if (viewModelNotesText != null) {
                        // The raw ObservableField is cast to String, so a non-String value throws
                        // ClassCastException here. The same cast is made for bellIcon,
                        // weekdayText, countdownText and dayText.
                        viewModelNotesTextGetValue = (String) viewModelNotesText.get();
                    } else {
                        viewModelNotesTextGetValue = null;
                    }
            } else {
                viewModelNotesTextGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    ObservableField viewModelBellIcon;
                    if (viewModel != null) {
                        // read viewModel.bellIcon
                        viewModelBellIcon = viewModel.bellIcon;
                    } else {
                        viewModelBellIcon = null;
                    }
                    updateRegistration(1, viewModelBellIcon);

                    if (viewModelBellIcon != null) {
                        viewModelBellIconGetValue = (String) viewModelBellIcon.get();
                    } else {
                        viewModelBellIconGetValue = null;
                    }
            } else {
                viewModelBellIconGetValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    ObservableBoolean viewModelReminderEnabled;
                    if (viewModel != null) {
                        // read viewModel.reminderEnabled
                        viewModelReminderEnabled = viewModel.reminderEnabled;
                    } else {
                        viewModelReminderEnabled = null;
                    }
                    updateRegistration(2, viewModelReminderEnabled);

                    boolean viewModelReminderEnabledGetValue;
                    if (viewModelReminderEnabled != null) {
                        // read viewModel.reminderEnabled.get()
                        viewModelReminderEnabledGetValue = viewModelReminderEnabled.get();
                    } else {
                        viewModelReminderEnabledGetValue = false;
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelReminderEnabledGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Off means GONE, not INVISIBLE, so the right icon gives up its space while
                // reminders are disabled. A missing view model or observable reads as false and
                // hides the icon.
                if (!viewModelReminderEnabledGetValue) {
                    viewModelReminderEnabledVisibility = View.GONE;
                } else {
                    viewModelReminderEnabledVisibility = View.VISIBLE;
                }
            } else {
                // This VISIBLE is never applied. The rightIcon visibility write at the end uses
                // the same mask, 0x184, so it only runs when this branch was not taken.
                viewModelReminderEnabledVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    ObservableField viewModelWeekdayText;
                    if (viewModel != null) {
                        // read viewModel.weekdayText
                        viewModelWeekdayText = viewModel.weekdayText;
                    } else {
                        viewModelWeekdayText = null;
                    }
                    updateRegistration(3, viewModelWeekdayText);

                    if (viewModelWeekdayText != null) {
                        viewModelWeekdayTextGetValue = (String) viewModelWeekdayText.get();
                    } else {
                        viewModelWeekdayTextGetValue = null;
                    }
            } else {
                viewModelWeekdayTextGetValue = null;
            }
            // reminderSupported decides whether the right icon is enabled, separately from whether
            // it is visible. A null view model leaves the icon disabled.
            if ((dirtyFlags & 0x190L) != 0) {
                    ObservableBoolean viewModelReminderSupported;
                    if (viewModel != null) {
                        // read viewModel.reminderSupported
                        viewModelReminderSupported = viewModel.reminderSupported;
                    } else {
                        viewModelReminderSupported = null;
                    }
                    updateRegistration(4, viewModelReminderSupported);

                    if (viewModelReminderSupported != null) {
                        // read viewModel.reminderSupported.get()
                        viewModelReminderSupportedGetValue = viewModelReminderSupported.get();
                    } else {
                        viewModelReminderSupportedGetValue = false;
                    }
            } else {
                // Like the visibility default above, this false is only written when mask 0x190
                // matches, and in that case the branch above has run instead.
                viewModelReminderSupportedGetValue = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    ObservableField viewModelCountdownText;
                    if (viewModel != null) {
                        // read viewModel.countdownText
                        viewModelCountdownText = viewModel.countdownText;
                    } else {
                        viewModelCountdownText = null;
                    }
                    updateRegistration(5, viewModelCountdownText);

                    if (viewModelCountdownText != null) {
                        viewModelCountdownTextGetValue = (String) viewModelCountdownText.get();
                    } else {
                        viewModelCountdownTextGetValue = null;
                    }
            } else {
                viewModelCountdownTextGetValue = null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    ObservableField viewModelDayText;
                    if (viewModel != null) {
                        // read viewModel.dayText
                        viewModelDayText = viewModel.dayText;
                    } else {
                        viewModelDayText = null;
                    }
                    updateRegistration(6, viewModelDayText);

                    if (viewModelDayText != null) {
                        viewModelDayTextGetValue = (String) viewModelDayText.get();
                    } else {
                        viewModelDayTextGetValue = null;
                    }
            } else {
                viewModelDayTextGetValue = null;
            }
        } else {
            viewModelReminderEnabledVisibility = View.VISIBLE;
            viewModelDayTextGetValue = null;
            viewModelWeekdayTextGetValue = null;
            viewModelReminderSupportedGetValue = false;
            viewModelBellIconGetValue = null;
            viewModelCountdownTextGetValue = null;
            viewModelNotesTextGetValue = null;
        }
        // pendingFlags gains 0x100 only from its initial -1 or from invalidateAll. Listeners are
        // therefore attached on the first pass and after a full invalidation, not on field or view
        // model changes.
        if ((dirtyFlags & 0x100L) != 0) {
            this.leftIcon.setOnClickListener(this.reminderClickListener);
            this.rightIcon.setOnClickListener(this.iconClickListener);
            this.dateLayout.setOnClickListener(this.dateClickListener);
        }
        // Each write repeats the mask of its read block. A view changes only when its own
        // observable, the view model, or a full invalidation marked it.
        if ((dirtyFlags & 0x190L) != 0) {
            this.rightIcon.setEnabled(viewModelReminderSupportedGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the new text equals what the view
            // already shows, which avoids needless relayout.
            TextViewBindingAdapter.setText(this.rightIcon, viewModelBellIconGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.rightIcon.setVisibility(viewModelReminderEnabledVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // dateView shows countdownText, titleView shows dayText and timeView shows
            // weekdayText. The view names do not match the fields they display.
            TextViewBindingAdapter.setText(this.dateView, viewModelCountdownTextGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelDayTextGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, viewModelWeekdayTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelNotesTextGetValue);
        }
    }
}
